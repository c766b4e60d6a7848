/*
 * Snaps the high score count slider to one of six fixed positions when a drag ends. It stores the
 * position in GameOptions, refreshes the game's scores and posts a ValueHolder(2) on the slider's
 * event bus.
 */
package com.zenlavio.wordspace.views;

import android.widget.SeekBar;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.wrappers.ValueHolder;

class NumHighScoresSeekListener implements SeekBar.OnSeekBarChangeListener {
	final NumHighScoresSliderView view;

	NumHighScoresSeekListener(NumHighScoresSliderView view) {
		this.view = view;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Intentionally blank
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Each threshold lies halfway between two snap points, so a release goes to the nearest
		// one; for example, progress 300 is not below 149 but is below 324, so it snaps to 237.
		if (seekBar.getProgress() < 149) {
			seekBar.setProgress(62);
		}
		else if (seekBar.getProgress() < 324) {
			seekBar.setProgress(237);
		}
		else if (seekBar.getProgress() < 500) {
			seekBar.setProgress(412);
		}
		else if (seekBar.getProgress() < 675) {
			seekBar.setProgress(588);
		}
		else if (seekBar.getProgress() < 851) {
			seekBar.setProgress(763);
		}
		else {
			seekBar.setProgress(939);
		}

		GameOptions.setHighScoresTick(seekBar.getProgress());
		view.game.refreshScores(true, false);
		view.eventBus.post(new ValueHolder(2));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Clamps progress to 62..939 while dragging. The setProgress call fires this callback
		// again with the clamped value, which then passes through unchanged.
		if (seekBar.getProgress() < 62) {
			seekBar.setProgress(62);
		}
		else if (seekBar.getProgress() > 939) {
			seekBar.setProgress(939);
		}
	}
}
