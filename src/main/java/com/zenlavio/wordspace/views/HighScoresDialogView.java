/*
 * Lists saved high scores inside the pause dialog and lets the player reset them after confirming.
 * The constructor places the container, text views and buttons by margins derived from the shared
 * unit, then layoutDialog sizes the dialog and stores it in the dialogView field, which the show
 * and hide methods toggle. The reset button reaches showConfirmReset through
 * ShowConfirmResetRunnable; that sub-dialog's yes action is a ResetScoresRunnable and its no
 * action this class's ClearDialogRunnable. refreshScores reads the stored list into the text
 * views.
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
import com.zenlavio.wordspace.data.ScoreDatabaseHelper;
import com.zenlavio.wordspace.state.Ordinal;

import java.util.LinkedList;
import java.util.List;

public class HighScoresDialogView extends DialogView {
    /**
     * With a unit of 100 pixels the reset button sits 125 above the bottom, and the score
     * container gets a top margin of 89 and a bottom margin of 230.
     */
    private static final int resetButtonBottomMargin = (int) (unit * 1.25f);
    private static final int firstRowTop = (int) (unit * 0.07f);
    private static final int firstPrefixLeft = (int) (unit * 0.33f);
    private static final int firstScoreLeft = (int) (unit * 1.58f);
    private static final int containerTop = (int) (unit * 0.89f);
    private static final int containerBottom = (int) (unit * 2.3f);
    private static final int prefixRight = (int) (unit * 2.9865f);
    private static final int scoresLeft = (int) (unit * 1.4058f);
    
    private static final float headerTextSize = GameLayout.getBodyTextSize() * 1.1f;
    private static final float rowTextSize = GameLayout.getBodyTextSize() * 0.55f;
    
    /**
     * The back button uses this host's hide runnable, and ResetScoresRunnable calls it to hide all
     * dialogs and update its high scores button.
     */
    PauseDialogView host;
    GameView gameController;
    
    private RelativeLayout dialogContainer;
    private View highScoresContainer;
    private TextView firstPrefixView;
    private TextView firstScoreView;
    private TextView prefixesView;
    private TextView scoresView;
    
    private ButtonAreaView resetButton;
    private ButtonAreaView backButton;

	private ConfirmationDialogView confirmResetDialog;

	public HighScoresDialogView(Context context, PauseDialogView pauseDialog, GameView gameController) {
		super(context);
		
		View dialogView = inflate(context, R.layout.dialog_high_scores, this);
		
		host = pauseDialog;
		this.gameController = gameController;
		
		dialogContainer = (RelativeLayout) dialogView.findViewById(R.id.dialogContainer);
		
		highScoresContainer = dialogView.findViewById(R.id.highScoresContainer);
		// Must come after highScoresContainer is looked up, since it edits that view's layout
		// parameters.
		layoutContainer();

		firstPrefixView = (TextView) dialogView.findViewById(R.id.firstPrefixView);
		firstScoreView = (TextView) dialogView.findViewById(R.id.firstHighScoreView);
		prefixesView = (TextView) dialogView.findViewById(R.id.prefixesView);
		scoresView = (TextView) dialogView.findViewById(R.id.highScoresView);
		layoutScoreTexts();
		
		resetButton = (ButtonAreaView) dialogView.findViewById(R.id.resetHighScoresView);
		setBottomMargin(resetButton, resetButtonBottomMargin);
		resetButton.setIsActive(true);
		resetButton.setDirectActionRunnable(getShowConfirmResetDialogActionRunnable());
		
		backButton = (ButtonAreaView) dialogView.findViewById(R.id.backView);
		setBottomMargin(backButton, smallMargin);
		backButton.setIsActive(true);
		backButton.setDirectActionRunnable(host.getHideDialogActionRunnable());

		// Set size and margins
		layoutDialog();
	}
	
	/**
	 * Sets the other three margins to zero, replacing any set in the layout file.
	 */
	private void setBottomMargin(View view, int margin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		params.setMargins(0, 0, 0, margin);
		view.setLayoutParams(params);
	}
	
	private void layoutContainer() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) highScoresContainer.getLayoutParams();
		params.setMargins(smallMargin, containerTop, smallMargin, containerBottom);
		highScoresContainer.setLayoutParams(params);
	}
	
	private void layoutScoreTexts() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) firstPrefixView.getLayoutParams();
		params.setMargins(firstPrefixLeft, firstRowTop, 0, 0);
		firstPrefixView.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) firstScoreView.getLayoutParams();
		params.setMargins(firstScoreLeft, firstRowTop, 0, 0);
		firstScoreView.setLayoutParams(params);
		
		firstPrefixView.setTextSize(headerTextSize);
		firstScoreView.setTextSize(headerTextSize);

		params = (RelativeLayout.LayoutParams) prefixesView.getLayoutParams();
		params.setMargins(0, 0, prefixRight, 0);
		prefixesView.setLayoutParams(params);

		params = (RelativeLayout.LayoutParams) scoresView.getLayoutParams();
		params.setMargins(scoresLeft, 0, 0, 0);
		scoresView.setLayoutParams(params);

		prefixesView.setTextSize(rowTextSize);
		scoresView.setTextSize(rowTextSize);
	}
	
	/**
	 * Creates the confirmation view on first use and reuses it afterwards. It relies on dialogView
	 * having been set by layoutDialog at the end of the constructor. The same child is added each
	 * time, so hideConfirmReset must run before this is called again, since adding a view that
	 * already has a parent throws.
	 */
	final void showConfirmReset() {
		if (confirmResetDialog == null) {
			confirmResetDialog = new ConfirmationDialogView(getContext(), this, getContext().getString(R.string.confirm_reset_high_scores), getResetHighScoresActionRunnable());
		}
		
		dialogView.setVisibility(View.GONE);
		
		dialogContainer.addView(confirmResetDialog);
	}
	
	private Runnable getShowConfirmResetDialogActionRunnable() {
		return new ShowConfirmResetRunnable(this);
	}

	public void refreshScores() {
		LinkedList<Ordinal> scoresList = new LinkedList<Ordinal>();
		ScoreDatabaseHelper dbHelper = new ScoreDatabaseHelper(getContext());
		List<Ordinal> topScores = dbHelper.getTopScores();
		dbHelper.close();
		
		// The last entry is the best score and is shown on its own row
		if (topScores.size() != 0) {
			// The last entry fills the header row and the rest are written in reverse as two
			// newline-separated columns: for [a, b, c], c is the header and the columns read b
			// then a, with no trailing newline because i reaches 0 last.
			Ordinal firstScore = topScores.get(topScores.size() - 1);
			firstPrefixView.setText(firstScore.formatNumber(getContext()));
			firstScoreView.setText(firstScore.formatValue());
			StringBuilder prefixesBuilder = new StringBuilder();
			StringBuilder scoresBuilder = new StringBuilder();
			for (int i = topScores.size() - 2; i >= 0; i--) {
				Ordinal score = topScores.get(i);
				prefixesBuilder.append(score.formatNumber(getContext()));
				scoresBuilder.append(score.formatValue());
				if (i > 0) {
					prefixesBuilder.append("\n");
					scoresBuilder.append("\n");
				}
			}
			prefixesView.setText(prefixesBuilder.toString());
			scoresView.setText(scoresBuilder.toString());
		}
	}
	
	public void hideConfirmReset() {
		// Removes every child of the container, not only the confirmation view, and then shows the
		// main dialog again.
		dialogContainer.removeAllViews();
		
		dialogView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Runnable getHideDialogActionRunnable() {
		// Serves as the no action of the confirmation sub-dialog, which also runs it after a
		// confirmed reset.
		return new ClearDialogRunnable(this);
	}
	
	/**
	 * Passed as the yes action of the confirmation sub-dialog.
	 */
	public Runnable getResetHighScoresActionRunnable() {
		return new ResetScoresRunnable(this);
	}
}
