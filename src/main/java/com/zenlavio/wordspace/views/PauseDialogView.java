/*
 * Pause menu overlay. The constructor inflates the menu, sizes it to the board and binds each
 * button to a small Runnable that calls back into this view. Those runnables create each
 * sub-dialog once and add it to dialogContainer, and hideDialogs removes them all and shows the
 * menu again. setDialogActive toggles the resume button and, when activating, blurs the game view
 * into the background, handing off to BackgroundLayoutListener if the view has no width yet. The
 * high scores button is enabled only while the score database returns at least one top score.
 */
package com.zenlavio.wordspace.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.data.ScoreDatabaseHelper;
import com.zenlavio.wordspace.game.GamePresenter;
import com.zenlavio.wordspace.game.GameView;
import com.zenlavio.wordspace.game.views.areaviews.ButtonAreaView;
import com.zenlavio.wordspace.util.BlurEffect;

/**
 * Pause menu overlay with resume, new game, options, how-to-play and high
 * score buttons. Sub-dialogs are shown inside its dialog container.
 */
public class PauseDialogView extends DialogView {
	// Game presenter
	GamePresenter gameActions;
	
	// Main views
	View mainView;
	private RelativeLayout dialogContainer; // Holds the currently shown sub-dialogs
	
	private ButtonAreaView resumeButton;
	private ButtonAreaView newGameButton;
	private ButtonAreaView optionsButton;
	private ButtonAreaView howToPlayButton;
	private ButtonAreaView profilesButton;
	private ButtonAreaView highScoresButton;

	private GameView game; // Passed on to sub-dialogs
	private ConfirmationDialogView newGameDialog; // Only shown after an explicit call
	private OptionsDialogView optionsDialog; // Only shown after an explicit call
	private HowToPlayDialogView howToPlayDialog; // Only shown after an explicit call
	private HighScoresDialogView highScoresDialog; // Only shown after an explicit call
	
	// Misc
	boolean active;
	Bitmap backgroundBitmap; // Snapshot of the game view used as background

	public PauseDialogView(Context context, GameView game) {
		super(context);
		
		View view = inflate(context, R.layout.dialog_pause, this);
		
		// Main view
		mainView = view.findViewById(R.id.mainView);
		dialogContainer = (RelativeLayout) view.findViewById(R.id.dialogContainer);
		
		// Initialize inflated views
		resumeButton = (ButtonAreaView) view.findViewById(R.id.resumeGameView);
		newGameButton = (ButtonAreaView) view.findViewById(R.id.newGameView);
		optionsButton = (ButtonAreaView) view.findViewById(R.id.optionsView);
		howToPlayButton = (ButtonAreaView) view.findViewById(R.id.howToPlayView);
		profilesButton = (ButtonAreaView) view.findViewById(R.id.profilesView);
		highScoresButton = (ButtonAreaView) view.findViewById(R.id.highScoresView);
		
		// Save reference to parent game
		this.game = game;
		// NewGameRunnable reads this package-private field directly to start a game without
		// confirmation.
		gameActions = game.getPresenter();
		
		// Set main view size
		RelativeLayout.LayoutParams mainViewParams = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
		mainViewParams.width = GameLayout.getBoardWidth();
		mainViewParams.height = GameLayout.getBoardHeight();
		mainView.setLayoutParams(mainViewParams);
		
		// Set button actions
		newGameButton.setIsActive(true);
		optionsButton.setIsActive(true);
		howToPlayButton.setIsActive(true);
		// Profiles stays inactive and gets no action. Resume and high scores are enabled later by
		// setDialogActive and updateHighScoresButton.
		profilesButton.setIsActive(false);

		// Resume runs the game's resume runnable directly, which restarts the clock.
		resumeButton.setDirectActionRunnable(gameActions.getResumeRunnable());
		newGameButton.setDirectActionRunnable(getNewGameActionRunnable());
		optionsButton.setDirectActionRunnable(getOptionsActionRunnable());
		howToPlayButton.setDirectActionRunnable(getHowToPlayActionRunnable());
		highScoresButton.setDirectActionRunnable(getHighScoresActionRunnable());

		// The menu starts with a plain overlay colour. setDialogActive(true) replaces it with a
		// blurred snapshot, and setDialogActive(false) clears the background, colour included.
		mainView.setBackgroundDrawable(null);
		mainView.setBackgroundColor(getResources().getColor(R.color.overlay_background));
		layoutDialog();
	}

	final void showConfirmNewGame() {
		// The confirmation is built once and reused, with the presenter's new game runnable as its
		// confirm action. The menu is hidden while it shows.
		if (newGameDialog == null) {
			newGameDialog = new ConfirmationDialogView(getContext(), this, getContext().getString(R.string.confirm_new_game), gameActions.getNewGameRunnable());
		}
		dialogView.setVisibility(GONE);
		// addView throws IllegalStateException if the child already has a parent, so a sub-dialog
		// can only be shown again after hideDialogs has removed it.
		dialogContainer.addView(newGameDialog);
	}
	
	final void showOptions() {
		if (optionsDialog == null) {
			optionsDialog = new OptionsDialogView(getContext(), this, game);
		}
		// Unlike showConfirmNewGame and showHighScores, this leaves dialogView visible.
		dialogContainer.addView(optionsDialog);
	}
	
	final void showHowToPlay() {
		if (howToPlayDialog == null) {
			howToPlayDialog = new HowToPlayDialogView(getContext(), this, game);
		}
		dialogContainer.addView(howToPlayDialog);
	}

	final void showHighScores() {
		if (highScoresDialog == null) {
			highScoresDialog = new HighScoresDialogView(getContext(), this, game);
		}
		// The dialog is created once, but its scores are reloaded on every show.
		highScoresDialog.refreshScores();
		dialogView.setVisibility(GONE);
		dialogContainer.addView(highScoresDialog);
	}
	
	private Runnable getNewGameActionRunnable() {
		// A fresh runnable per call; it reads active when it runs, so it follows the latest
		// setDialogActive.
		return new NewGameRunnable(this);
	}

	public void setDialogActive(boolean active, View gameView) {
		// This flag enables the resume button and makes NewGameRunnable ask for confirmation
		// before starting a game.
		this.active = active;
		resumeButton.setIsActive(this.active);

		if (!this.active) {
			mainView.setBackgroundDrawable(null);
		}
		else if (gameView.getWidth() > 0) {
			Bitmap bmp = BlurEffect.blurView(gameView);
			// A null blur leaves whatever background was there before.
			if (bmp != null) {
				backgroundBitmap = bmp;
				mainView.setBackgroundDrawable(new BitmapDrawable(getResources(), backgroundBitmap));
			}
		}
		else {
			// Clearing the snapshot lets the listener's null check pass, so it stores the new one.
			backgroundBitmap = null;
			gameView.getViewTreeObserver().addOnGlobalLayoutListener(new BackgroundLayoutListener(this, gameView));
		}
		
		updateHighScoresButton();
	}

	public void updateHighScoresButton() {
		// A helper is opened per call and closed after the query. The button is active only when
		// getTopScores returns one or more entries.
		ScoreDatabaseHelper helper = new ScoreDatabaseHelper(getContext());
		boolean hasScores = (helper.getTopScores().size() > 0);
		highScoresButton.setIsActive(hasScores);
		helper.close();
	}
	
	public void hideDialogs() {
		// Undoes the GONE set by showConfirmNewGame and showHighScores, after removing whichever
		// sub-dialogs are shown.
		dialogContainer.removeAllViews();
		dialogView.setVisibility(VISIBLE);
	}
	
	@Override
	protected Runnable getHideDialogActionRunnable() {
		return new HideDialogRunnable(this);
	}

	/**
	 * Each of these getters returns a new runnable bound to this view; the constructor calls each
	 * once to bind a button.
	 */
	public Runnable getHighScoresActionRunnable() {
		return new HighScoresRunnable(this);
	}

	public Runnable getHowToPlayActionRunnable() {
		return new HowToPlayRunnable(this);
	}

	public Runnable getOptionsActionRunnable() {
		return new OptionsRunnable(this);
	}
}
