/*
 * Runs the board's submitWord when the commit button's action fires.
 */
package com.zenlavio.wordspace.game;

class CommitTask implements Runnable {

    final GamePresenter presenter;

    CommitTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.board.submitWord();
    }
}
