/*
 * Starts a new game at once while the pause dialog is inactive; otherwise it first shows a
 * confirmation.
 */
package com.zenlavio.wordspace.views;

// New Game
class NewGameRunnable implements Runnable {
	final PauseDialogView owner;

	NewGameRunnable(PauseDialogView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.active) {
			owner.gameActions.getNewGameRunnable().run();
		}
		else {
			owner.showConfirmNewGame();
		}
	}
}
