/*
 * Runs the board's submitWordWithScore when its button's action fires.
 */
package com.zenlavio.wordspace.game;

class ClearTask implements Runnable {

    final GamePresenter presenter;

    ClearTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.board.submitWordWithScore();
    }
}
