/*
 * Restarts the clock through nextRound and closes the open dialog.
 */
package com.zenlavio.wordspace.game;

class NextRoundTask implements Runnable {

    final GamePresenter presenter;

    NextRoundTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.nextRound();
        presenter.view.clearDialogContainer();
    }
}
