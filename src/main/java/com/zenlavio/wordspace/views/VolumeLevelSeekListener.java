/*
 * Saves the volume slider's position to GameOptions when a drag ends and posts a ValueHolder(2) on
 * the slider's event bus. Unlike the high score and warning sliders, it keeps any position without
 * snapping.
 */
package com.zenlavio.wordspace.views;

import android.widget.SeekBar;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.wrappers.ValueHolder;

class VolumeLevelSeekListener implements SeekBar.OnSeekBarChangeListener {
	final VolumeLevelSliderView view;

	VolumeLevelSeekListener(VolumeLevelSliderView view) {
		this.view = view;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Intentionally blank
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		GameOptions.setVolumeTick(seekBar.getProgress());
		view.eventBus.post(new ValueHolder(2));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is held within 62..939 while dragging.
		if (seekBar.getProgress() < 62) {
			seekBar.setProgress(62);
		}
		else if (seekBar.getProgress() > 939) {
			seekBar.setProgress(939);
		}
	}
}
