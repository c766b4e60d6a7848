/*
 * Runnable that hides the reset confirmation on the given high scores dialog when it runs.
 */
package com.zenlavio.wordspace.views;

class ClearDialogRunnable implements Runnable {
	final HighScoresDialogView dialog;

	ClearDialogRunnable(HighScoresDialogView dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.hideConfirmReset();
	}
}
