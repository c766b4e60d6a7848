/*
 * A SliderView for the high-scores setting with six tick labels; it places each label at its own
 * fraction of seekLeftMargin, gives it the shared text size, and then sets the bar from
 * GameOptions.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.R;

public class NumHighScoresSliderView extends SliderView {
	/**
	 * With a seekLeftMargin of 400 the ticks fall at 16, 80, 150, 220, 282 and 360.
	 */
	private static final int tick0Position = (int) (seekLeftMargin * 0.04);
	private static final int tick1Position = (int) (seekLeftMargin * 0.2);
	private static final int tick2Position = (int) (seekLeftMargin * 0.375);
	private static final int tick3Position = (int) (seekLeftMargin * 0.55);
	private static final int tick4Position = (int) (seekLeftMargin * 0.705);
	private static final int tick5Position = (int) (seekLeftMargin * 0.9);
	
	/**
	 * Field initializers run after the SliderView constructor returns, so mainView is already set
	 * when this label is looked up.
	 */
	private TextView tick0Label = (TextView) mainView.findViewById(R.id.tick0View);
	private TextView tick1Label;
	private TextView tick2Label;
	private TextView tick3Label;
	private TextView tick4Label;
	private TextView tick5Label;
	
	public NumHighScoresSliderView(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.view_slider_high_score_max);
		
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
		tick4Label = (TextView) mainView.findViewById(R.id.tick4View);
		setSizeAndMargins(tick4Label, labelMargin, labelTopMargin, tick4Position, halfUnit);
		tick4Label.setTextSize(seekTextSize);
		tick5Label = (TextView) mainView.findViewById(R.id.tick5View);
		setSizeAndMargins(tick5Label, labelMargin, labelTopMargin, tick5Position, halfUnit);
		tick5Label.setTextSize(seekTextSize);

		setThumb();
	}
	
	@Override
	protected void setThumb() {
		// The stored tick is applied before this listener is attached, so the listener is not
		// called for the starting value; the base setThumb runs last.
		seekBar.setProgress(GameOptions.getHighScoresTick());
		seekBar.setOnSeekBarChangeListener(new NumHighScoresSeekListener(this));

		super.setThumb();
	}
}
