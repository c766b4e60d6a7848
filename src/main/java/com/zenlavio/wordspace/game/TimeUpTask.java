package com.zenlavio.wordspace.game;

class TimeUpTask implements Runnable {

    final GamePresenter presenter;

    TimeUpTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Time running out with hints still left ends the game; with none left the player moves to
        // the next level.
        if (presenter.hints > 0) {
            presenter.timeUp();
            presenter.view.playSound(5);
        }
        else {
            presenter.advanceLevel();
        }
    }
}
