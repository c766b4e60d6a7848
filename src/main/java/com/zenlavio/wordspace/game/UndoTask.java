/*
 * Undoes the board's last move or join when the undo button fires.
 */
package com.zenlavio.wordspace.game;

class UndoTask implements Runnable {

    final GamePresenter presenter;

    UndoTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.board.undo();
    }
}
