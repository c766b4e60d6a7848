/*
 * A SliderView for the warning countdown setting with four tick labels spaced about 0.29 of
 * seekLeftMargin apart, and a bar set from GameOptions after the labels are placed.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.R;

public class WarningCountdownSliderView extends SliderView {
	/**
	 * With a seekLeftMargin of 400 the ticks fall at 18, 134, 250 and 368.
	 */
	private static final int tick0Position = (int) (seekLeftMargin * 0.045);
	private static final int tick1Position = (int) (seekLeftMargin * 0.335);
	private static final int tick2Position = (int) (seekLeftMargin * 0.625);
	private static final int tick3Position = (int) (seekLeftMargin * 0.92);
	
	/**
	 * Resolved after the SliderView constructor has set mainView, because field initializers run
	 * once the super constructor returns.
	 */
	private TextView tick0Label = (TextView) mainView.findViewById(R.id.tick0View);
	private TextView tick1Label;
	private TextView tick2Label;
	private TextView tick3Label;

	public WarningCountdownSliderView(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.view_slider_warning_countdown);
		
		setSizeAndMargins(tick0Label, labelMargin, labelTopMargin, tick0Position, halfUnit);
		tick0Label.setTextSize(seekTextSize);
		tick1Label = (TextView) mainView.findViewById(R.id.tick1View);
		setSizeAndMargins(tick1Label, labelMargin, labelTopMargin, tick1Position, halfUnit);
		tick1Label.setTextSize(seekTextSize);
		tick2Label = (TextView) mainView.findViewById(R.id.tick2View);
		setSizeAndMargins(tick2Label, labelMargin, labelTopMargin, tick2Position, halfUnit);
		tick2Label.setTextSize(seekTextSize);
		tick3Label = (TextView) mainView.findViewById(R.id.tick3View);
		setSizeAndMargins(tick3Label, labelMargin, labelTopMargin, tick3Position, halfUnit);
		tick3Label.setTextSize(seekTextSize);
		
		setThumb();
	}

	@Override
	protected void setThumb() {
		// The stored tick is applied before WarningCountdownSeekListener is attached, so that
		// listener is not called for the starting value; the base setThumb runs afterwards.
		seekBar.setProgress(GameOptions.getWarningCountdownTick());
		seekBar.setOnSeekBarChangeListener(new WarningCountdownSeekListener(this));

		super.setThumb();
	}
}
