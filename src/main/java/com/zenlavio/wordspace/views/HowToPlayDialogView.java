/*
 * Builds the how-to-play sub-dialog that PauseDialogView adds to its dialog container. The
 * constructor inflates the layout, then sizes the main container and the label and text views in
 * fractions of the inherited unit. It wires the back button to the owner's hide runnable, so
 * pressing it removes this dialog again.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.GameView;
import com.zenlavio.wordspace.game.views.areaviews.ButtonAreaView;

public class HowToPlayDialogView extends DialogView {
	/**
	 * These margins are fractions of the inherited unit, so they scale with it.
	 */
	private static final int containerTopMargin = (int)(0.3f * unit);
	private static final int largeMargin = (int) (1.3f * unit);

	private TextView label1;
	private TextView label2;
	private TextView text1;
	private TextView text2;
	private ButtonAreaView backButton;

	private static final int tinyMargin = (int) (0.1f * unit);
	private static final int mediumMargin = (int) (0.5f * unit);
	/**
	 * Both labels and both body texts use this size, which is 45% of the body text size.
	 */
	private static final float labelTextSize = GameLayout.getBodyTextSize() * 0.45f;

	private View mainContainer;

	// References to parent pause dialog
	private PauseDialogView owner;

	public HowToPlayDialogView(Context context, PauseDialogView owner, GameView gameView) {
		super(context);

		View view = inflate(context, R.layout.dialog_how_to_play, this);

		this.owner = owner;

		mainContainer = view.findViewById(R.id.mainContainer);
		// layoutMainContainer casts to RelativeLayout.LayoutParams, so mainContainer must sit
		// inside a RelativeLayout in dialog_how_to_play.
		layoutMainContainer();
		
		label1 = (TextView) view.findViewById(R.id.label1View);
		text1 = (TextView) view.findViewById(R.id.text1View);
		label2 = (TextView) view.findViewById(R.id.label2View);
		text2 = (TextView) view.findViewById(R.id.text2View);
		// All four views are indented by tinyMargin, and only the second label gets a top margin
		// (mediumMargin), which separates the two label/text pairs.
		layoutLabels();
		
		backButton = (ButtonAreaView) view.findViewById(R.id.backView);
		setBottomMargin(backButton, smallMargin);
		backButton.setIsActive(true);
		// The owner returns a HideDialogRunnable, which empties the whole container, this dialog
		// included, and makes the menu visible again.
		backButton.setDirectActionRunnable(this.owner.getHideDialogActionRunnable());

		layoutDialog();
	}

	private void setBottomMargin(View view, int margin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// setMargins replaces all four margins, so any left, top or right margin set in the layout
		// file is reset to 0.
		params.setMargins(0, 0, 0, margin);
		view.setLayoutParams(params);
	}
	
	private void setLabelLayout(TextView view, int topMargin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(tinyMargin, topMargin, 0, 0);
		view.setLayoutParams(params);
		view.setTextSize(labelTextSize);
	}

	private void layoutMainContainer() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainContainer.getLayoutParams();
		params.setMargins(smallMargin, containerTopMargin, smallMargin, largeMargin);
		mainContainer.setLayoutParams(params);
	}
	
	private void layoutLabels() {
		setLabelLayout(label1, 0);
		setLabelLayout(text1, 0);
		setLabelLayout(label2, mediumMargin);
		setLabelLayout(text2, 0);
	}
	
}
