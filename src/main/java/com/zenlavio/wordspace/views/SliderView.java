/*
 * Base for the option sliders. It inflates a layout given by resource id, then sizes the main
 * view, label and seek bar in multiples of GameLayout's cell size. Subclasses reach the seek bar,
 * event bus and game view through protected fields. OptionsDialogView supplies the game view
 * through setGameView after inflation.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.GameView;

public class SliderView extends RelativeLayout {

	// Basic structure
	protected View mainView;
	private TextView labelView;
	protected SeekBar seekBar;

	// Event bus instance
	protected EventBus eventBus = EventBus.getDefault();

	// Default size constraints
	protected static final int unit = GameLayout.getCellSize();
	private static final float baseTextSize = GameLayout.getBodyTextSize();
	/**
	 * With a cell size of 40, largeUnit is 160, spacing is 88, halfUnit and thumbUnit are 20, and
	 * smallMargin is 32.
	 */
	private static final int largeUnit = 4 * unit;
	public static final int spacing = (int) (2.2 * unit);
	/**
	 * This is 0 whatever the unit.
	 */
	private static final int zeroMargin = 0 * unit;
	protected static final int halfUnit = (int)(0.5f * unit);
	private static final int smallMargin = (int)(0.8f * unit);
	protected static final int labelMargin = largeUnit;
	protected static final int labelTopMargin = (int)(0.5f * unit);
	protected static final float labelTextSize = baseTextSize * 0.6f;
	protected static final float seekTextSize = baseTextSize * 0.4f;
	protected static final int seekLeftMargin = largeUnit;

	// Game view and thumb size
	protected GameView game;
	private static final int thumbUnit = (int)(0.5f * unit);

	public SliderView(Context context, AttributeSet attributeSet, int id) {
		super(context, attributeSet);

		View view = inflate(context, id, this);

		// Set main view size
		mainView = view.findViewById(R.id.mainView);
		// The main view is largeUnit wide and spacing tall; OptionsDialogView steps its sliders by
		// the same spacing.
		setSize(mainView, largeUnit, spacing);

		// Init main fields
		labelView = (TextView) view.findViewById(R.id.labelView);
		// With the parameter order (width, height, left, top), the label is labelMargin wide and
		// labelTopMargin tall, with zero margins.
		setSizeAndMargins(labelView, labelMargin, labelTopMargin, 0, zeroMargin);
		labelView.setTextSize(labelTextSize);
		seekBar = (SeekBar) view.findViewById(R.id.seekbar);
		// The seek bar is seekLeftMargin wide and thumbUnit tall, with a top margin of
		// smallMargin.
		setSizeAndMargins(seekBar, seekLeftMargin, thumbUnit, 0, smallMargin);
	}

	private void setSize(View view, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}

	protected void setThumb() {
		// thumb4 is cast to BitmapDrawable, so it must be a bitmap resource. It is scaled to a
		// thumbUnit square with filtering. The constructor does not call this method.
		Bitmap source = ((BitmapDrawable) getResources().getDrawable(R.drawable.thumb4)).getBitmap();
		BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(source, thumbUnit, thumbUnit, true));
		seekBar.setThumb(drawable);
	}

	protected void setSizeAndMargins(View v, int width, int height, int left, int top) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		params.width = width;
		params.height = height;
		// Right and bottom margins are always reset to 0.
		params.setMargins(left, top, 0, 0);
		v.setLayoutParams(params);
	}

	public void setGameView(GameView gameView) {
		game = gameView;
	}
}
