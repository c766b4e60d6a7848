/*
 * Runs on the Timer's thread every period milliseconds. Each tick takes one off timeLeft; at -1 it
 * holds the value there and posts the time-up runnable, and otherwise the view refresh runnable.
 */
package com.zenlavio.wordspace.game;

import java.util.TimerTask;

class TickTask extends TimerTask {

    final GamePresenter presenter;

    TickTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.timeLeft--;
        if (presenter.timeLeft <= -1) {
            presenter.timeLeft = -1;
            presenter.handler.post(presenter.timeUpRunnable);
        }
        else {
            presenter.handler.post(presenter.tickRunnable);
        }
    }
}
