/*
 * A SliderView for the volume setting with two tick labels at the ends of the bar, positioned as
 * fractions of seekLeftMargin, and a bar set from GameOptions.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.R;

public class VolumeLevelSliderView extends SliderView {
	/**
	 * With a seekLeftMargin of 400 the two ticks fall at 6 and 328.
	 */
	private static final int tick0Position = (int) (seekLeftMargin * 0.015);
	private static final int tick1Position = (int) (seekLeftMargin * 0.82);
	
	private TextView tick0Label = (TextView) mainView.findViewById(R.id.tick0View);
	private TextView tick1Label;
	
	public VolumeLevelSliderView(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.view_slider_volume_level);
		
		setSizeAndMargins(tick0Label, labelMargin, labelTopMargin, tick0Position, halfUnit);
		tick0Label.setTextSize(seekTextSize);
		tick1Label = (TextView) mainView.findViewById(R.id.tick1View);
		setSizeAndMargins(tick1Label, labelMargin, labelTopMargin, tick1Position, halfUnit);
		tick1Label.setTextSize(seekTextSize);
		
		setThumb();
	}

	@Override
	protected void setThumb() {
		// Progress is set before the listener is attached, so the listener is not called for the
		// stored value.
		seekBar.setProgress(GameOptions.getVolumeTick());
		seekBar.setOnSeekBarChangeListener(new VolumeLevelSeekListener(this));

		super.setThumb();
	}
}
