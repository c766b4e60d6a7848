/*
 * Shows a small yes/no confirmation inside a parent dialog. The no button runs the parent's hide
 * runnable directly, while the yes button runs ConfirmYesRunnable, which runs the supplied
 * yesAction and then that same hide runnable, so confirming also ends by hiding. Sizes are fixed
 * multiples of the shared unit, and layoutDialog is overridden to apply the smaller confirmation
 * size.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.views.areaviews.ButtonAreaView;

public class ConfirmationDialogView extends DialogView {
    /**
     * With a unit of 100 pixels the dialog is 375 by 325 and the text's top margin is 15.
     */
    private static final int confirmationWidth = (int) (unit * 3.75f);
    private static final int confirmationHeight = (int) (unit * 3.25f);

    private static final int margin = (int) (unit * 0.15f);

    private static final float textSize = GameLayout.getBodyTextSize() * 0.5f;
    
    private ButtonAreaView yesButton;
    private ButtonAreaView noButton;
    
    Runnable yesAction;
    Runnable noAction;

	public ConfirmationDialogView(Context context, DialogView parentDialog, String text, Runnable yesAction) {
		super(context);
		
		View dialogView = inflate(context, R.layout.dialog_confirmation, this);
		
		this.yesAction = yesAction;
		// Taken from the parent at construction; for HighScoresDialogView this is a new
		// ClearDialogRunnable bound to that dialog.
		noAction = parentDialog.getHideDialogActionRunnable();

		// Label what this dialog confirms
		TextView textView = (TextView) dialogView.findViewById(R.id.textView);
		setViewMargins(textView, smallMargin, margin, smallMargin, smallMargin);
		textView.setText(text);
		textView.setTextSize(textSize);
		
		// Button to confirm the action and then hide the dialog
		yesButton = (ButtonAreaView) dialogView.findViewById(R.id.yesView);
		setViewMargins(yesButton, smallMargin, 0, 0, smallMargin);
		yesButton.setIsActive(true);
		yesButton.setDirectActionRunnable(getYesActionRunnable());

		// Button to back out of confirming
		noButton = (ButtonAreaView) dialogView.findViewById(R.id.noView);
		setViewMargins(noButton, 0, 0, smallMargin, smallMargin);
		noButton.setIsActive(true);
		noButton.setDirectActionRunnable(noAction);
		
		// Set size and margins
		layoutDialog();
	}
	
	private void setViewSize(View view, int width, int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.width = width;
		params.height = height;
		view.setLayoutParams(params);
	}
	
	private void setViewMargins(View view, int l, int t, int r, int b) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(l, t, r, b);
		view.setLayoutParams(params);
	}

	private Runnable getYesActionRunnable() {
		return new ConfirmYesRunnable(this);
	}

	@Override
	protected void layoutDialog() {
		// Unlike the base version, this looks the view up by id without storing it in the
		// dialogView field.
		View dialogView = findViewById(R.id.dialogView);
		setViewSize(dialogView, confirmationWidth, confirmationHeight);
	}
}
