/*
 * Runs on the handler's thread after each tick that leaves time. It redraws the clock and plays
 * sound 6 when the value is 20, as on the first tick of a round; otherwise it plays sound 4 while
 * the value is below the warning option and the goal is unmet.
 */
package com.zenlavio.wordspace.game;

import com.zenlavio.wordspace.GameOptions;

class ViewRefreshTask implements Runnable {

    final GamePresenter presenter;

    ViewRefreshTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.setTimer(presenter.timeLeft, presenter.period, false);
        if (presenter.timeLeft == 20) {
            presenter.view.playSound(6);
        }
        else if (presenter.timeLeft < GameOptions.getWarningCountdownOption() && presenter.goal > 0) {
            presenter.view.playSound(4);
        }
    }
}
