/*
 * Builds the options sub-dialog. Three sliders are stacked from the top and a back button sits at
 * the bottom. Each slider is handed the game view, and the back button uses the pause dialog's
 * hide runnable to return to the menu.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.GameView;
import com.zenlavio.wordspace.game.views.areaviews.ButtonAreaView;

public class OptionsDialogView extends DialogView {
	private static final int sliderGap = (int)(0.1f * unit);

	private SliderView volumeView;
	private SliderView warningView;
	private SliderView highScoreView;
	private ButtonAreaView backButton;

	public OptionsDialogView(Context context, final PauseDialogView owner, GameView gameView) {
		super(context);

		View view = inflate(context, R.layout.dialog_options, this);
		
		// Init views
		volumeView = (SliderView) view.findViewById(R.id.volumeLevelView);
		volumeView.setGameView(gameView);
		setTopMargin(volumeView, smallMargin);

		warningView = (SliderView) view.findViewById(R.id.warningCountdownView);
		warningView.setGameView(gameView);
		// Each slider starts one SliderView.spacing plus sliderGap below the previous one. If unit
		// is 40 in both classes, spacing is 88 and the gap is 4, so the tops are smallMargin,
		// smallMargin+92 and smallMargin+184.
		setTopMargin(warningView, smallMargin + SliderView.spacing + sliderGap);

		highScoreView = (SliderView) view.findViewById(R.id.highScoreMaxView);
		highScoreView.setGameView(gameView);
		setTopMargin(highScoreView, smallMargin + (SliderView.spacing + sliderGap) * 2);

		backButton = (ButtonAreaView) view.findViewById(R.id.backView);
		setBottomMargin(backButton, smallMargin);
		backButton.setIsActive(true);
		// Back empties the owner's container, this dialog included, through HideDialogRunnable.
		backButton.setDirectActionRunnable(owner.getHideDialogActionRunnable());

		layoutDialog();
	}

	private void setTopMargin(View view, int margin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// setMargins overwrites all four margins, so a view passed here keeps only this top
		// margin, and setBottomMargin likewise keeps only the bottom one.
		params.setMargins(0, margin, 0, 0);
		view.setLayoutParams(params);
	}

	private void setBottomMargin(View view, int margin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(0, 0, 0, margin);
		view.setLayoutParams(params);
	}
}
