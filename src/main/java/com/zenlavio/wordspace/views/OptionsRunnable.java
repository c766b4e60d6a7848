/*
 * Runnable bound to the pause menu's options button; it shows the options sub-dialog.
 */
package com.zenlavio.wordspace.views;

// Options
class OptionsRunnable implements Runnable {
	final PauseDialogView owner;

	OptionsRunnable(PauseDialogView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showOptions();
	}
}
