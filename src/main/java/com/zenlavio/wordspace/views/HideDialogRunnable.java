/*
 * Runnable that sub-dialog back buttons use to clear every sub-dialog from the pause dialog and
 * show its menu again.
 */
package com.zenlavio.wordspace.views;

// Back
class HideDialogRunnable implements Runnable {
	final PauseDialogView owner;

	HideDialogRunnable(PauseDialogView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hideDialogs();
	}
}
