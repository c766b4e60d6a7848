/*
 * Pauses the game when the pause button's action fires.
 */
package com.zenlavio.wordspace.game;

class PauseTask implements Runnable {
    final GamePresenter presenter;

    PauseTask(GamePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void run() {
        presenter.pause();
    }
}
