/*
 * Begins a new game: reset seeds a fresh board, nextRound starts the clock, and the dialog closes.
 */
package com.zenlavio.wordspace.game;

class RestartTask implements Runnable {

    final GamePresenter presenter;

    RestartTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.reset();
        presenter.nextRound();
        presenter.view.clearDialogContainer();
    }

}
