package com.zenlavio.wordspace.game;

import com.zenlavio.wordspace.Settings;

class ViewRefreshTask implements Runnable {

    final GamePresenter presenter;

    ViewRefreshTask(GamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.updateTime(presenter.timeLeft, presenter.period, false);
        // Effect 6 plays when the count reads 20, the value right after a new level or round
        // starts.
        if (presenter.timeLeft == 20) {
            presenter.view.playEffect(6);
        }
        else if (presenter.timeLeft < Settings.getWarningCountdownOption() && presenter.hints > 0) {
            presenter.view.playEffect(4);
        }
    }
}
