package com.zenlavio.wordspace.game;

class TimeUpTask implements Runnable {

    final GamePresenter presenter;

    TimeUpTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Time running out with the goal unmet ends the game; with it met the player moves to the
        // next level.
        if (presenter.goal > 0) {
            presenter.timeUp();
            presenter.view.playSound(5);
        }
        else {
            presenter.advanceLevel();
        }
    }
}
