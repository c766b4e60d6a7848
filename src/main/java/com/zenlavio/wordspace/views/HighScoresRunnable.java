/*
 * Runnable bound to the pause menu's high scores button; it opens that sub-dialog on the owner.
 */
package com.zenlavio.wordspace.views;

// High Scores
class HighScoresRunnable implements Runnable {
	final PauseDialogView owner;

	HighScoresRunnable(PauseDialogView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.showHighScores();
	}
}
