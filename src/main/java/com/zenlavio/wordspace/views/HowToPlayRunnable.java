/*
 * Runnable bound to the pause menu's how-to-play button; it adds that sub-dialog to the owner's
 * container.
 */
package com.zenlavio.wordspace.views;

// How to Play
class HowToPlayRunnable implements Runnable {
	final PauseDialogView owner;

	HowToPlayRunnable(PauseDialogView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showHowToPlay();
	}
}
