/*
 * Snaps the warning countdown slider to one of four positions when a drag ends. It stores the
 * position in GameOptions and posts a ValueHolder(2) on the slider's event bus.
 */
package com.zenlavio.wordspace.views;

import android.widget.SeekBar;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.wrappers.ValueHolder;

class WarningCountdownSeekListener implements SeekBar.OnSeekBarChangeListener {
	final WarningCountdownSliderView view;

	WarningCountdownSeekListener(WarningCountdownSliderView view) {
		this.view = view;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Intentionally blank
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The thresholds are 208, 500 and 792, each near the midpoint of two neighbouring snap
		// points; for example, progress 600 is below 792 but not 500, so it snaps to 646.
		if (seekBar.getProgress() < (52 * 4)) {
			seekBar.setProgress(62);
		}
		else if (seekBar.getProgress() < (125 * 4)) {
			seekBar.setProgress(354);
		}
		else if (seekBar.getProgress() < (198 * 4)) {
			seekBar.setProgress(646);
		}
		else {
			seekBar.setProgress(939);
		}

		GameOptions.setWarningCountdownTick(seekBar.getProgress());
		view.eventBus.post(new ValueHolder(2));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The same 62..939 clamp as the other sliders; the setProgress call fires this callback
		// again with an in-range value.
		if (seekBar.getProgress() < 62) {
			seekBar.setProgress(62);
		}
		else if (seekBar.getProgress() > 939) {
			seekBar.setProgress(939);
		}
	}
}
