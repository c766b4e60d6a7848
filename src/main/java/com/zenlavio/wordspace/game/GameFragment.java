/*
 * Game screen fragment that implements GameView: it builds the board and HUD views, hands the four
 * button views to a GamePresenter, and then redraws whatever the presenter asks for. The board is
 * drawn as six strips indexed by board column, each holding five SpaceAreaView cells in rowTiles
 * and a RelativeLayout of PhraseAreaView letter tiles in rowLayouts. buildBoard creates these
 * lists, and the refresh, drag-feedback and attach methods read them. While a tile is dragged,
 * showPlacement presses the views under it and releases the rest, keeping track of them in
 * pressedViews. Score, goal and timer methods set HUD text and bar widths, compare against top
 * scores read from ScoreDatabaseHelper, and play sounds through playSound; the presenter is
 * created in onCreateView, registered in onResume, paused in onPause and unregistered in
 * onDestroy.
 */
package com.zenlavio.wordspace.game;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.WordScoring;
import com.zenlavio.wordspace.data.GameSaveDatasource;
import com.zenlavio.wordspace.data.ScoreDatabaseHelper;
import com.zenlavio.wordspace.state.Ordinal;
import com.zenlavio.wordspace.game.board.Board;
import com.zenlavio.wordspace.game.model.Range;
import com.zenlavio.wordspace.game.model.tiles.EmptyTile;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;
import com.zenlavio.wordspace.game.views.PlayView;
import com.zenlavio.wordspace.game.views.areaviews.BaseAreaView;
import com.zenlavio.wordspace.game.views.areaviews.ButtonAreaView;
import com.zenlavio.wordspace.game.views.areaviews.HudAreaView;
import com.zenlavio.wordspace.game.views.areaviews.PhraseAreaView;
import com.zenlavio.wordspace.game.views.areaviews.SpaceAreaView;
import com.zenlavio.wordspace.views.PauseDialogView;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GameFragment extends Fragment implements GameView
{
	public static final String TAG = GameFragment.class.getSimpleName();

	/**
	 * Not private, so code in the same package can set it; onDestroy releases whatever player is
	 * held here at that point.
	 */
	MediaPlayer mMediaPlayer;
	/**
	 * Created when the fragment is constructed, so the Handler is bound to that thread's looper;
	 * playSound posts its sound tasks through it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Static, so every GameFragment instance draws from the same generator when playLevelSound
	 * picks a sound.
	 */
	private static Random mRand = new Random();

	private GamePresenter presenter;

	private RelativeLayout view, dialogContainer;
	private PlayView playView;
	private ButtonAreaView scoreWordView, removePhraseView, undoView, pauseView;
	private HudAreaView nextScoreView, highScoreView, scoreView, timeView, goalView;
	private TextView nextScoreTitleView, highScoreTitleView, nextScoreMessageView, highScoreMessageView, scoreTitleView, timeTitleView, goalTitleView;
	private PauseDialogView pauseDialog;
	private TextView gameOverView, goalMetView;
	private View timeBarView, goalBarView;
	/**
	 * Full width in pixels for the time and goal bars and their overlay labels, set in
	 * bindTimerViews; setWidthByRatio scales both bars against it.
	 */
	private int timeBarWidth;

	/**
	 * Stored scores read by loadTopScores. updateNextScore removes entries from the front of this
	 * list, so it must be reloaded to get them back; both score methods need it loaded before they
	 * run.
	 */
	private List<Ordinal> topScores;

	/**
	 * Index x holds the five SpaceAreaView cells of board column x, in row order 0 to 4, each
	 * wrapping the board cell at that position.
	 */
	private List<List<SpaceAreaView>> rowTiles;
	/**
	 * Index x is the layout holding the PhraseAreaView children of board column x; it is cleared
	 * and refilled by refreshRows.
	 */
	private List<RelativeLayout> rowLayouts;
	/**
	 * Views currently shown as pressed during a drag. pressRange adds to it and releaseOutside
	 * removes from it, and the list keeps any view from being pressed twice.
	 */
	private List<BaseAreaView> pressedViews;

	/**
	 * Shared Board singleton; its dirty-column flags decide which strips refreshRows redraws.
	 */
	private Board board = Board.getInstance();

	@Override
	public GamePresenter getPresenter()
	{
		return presenter;
	}

	public static GameFragment newInstance()
	{
		return new GameFragment();
	}

	/**
	 * Presses every cell in the span of column x and every attached letter tile starting in one of
	 * those rows, skipping views already pressed. For span start 1 and length 3 it visits rows 1,
	 * 2 and 3.
	 */
	private void pressRange(int x, Range span, Tile tile)
	{
		for (int i = 0; i < span.getLength(); i++)
		{
			int y = span.getStart() + i;

			SpaceAreaView spaceView = rowTiles.get(x).get(y);
			Tile emptyTile = spaceView.getArea();

			// A cell is pressed only if shown, not yet pressed, and either attached or not the
			// cell the dragged tile itself sits on.
			if (spaceView.getVisibility() == View.VISIBLE
					&& !pressedViews.contains(spaceView)
					&& (emptyTile.isAttached() || !emptyTile.isSamePosition(tile)))
			{
				spaceView.onPress();
				pressedViews.add(spaceView);
			}

			RelativeLayout phraseLayout = rowLayouts.get(x);

			for (int c = 0; c < phraseLayout.getChildCount(); c++)
			{
				PhraseAreaView phraseView = (PhraseAreaView)phraseLayout.getChildAt(c);
				Tile phraseTile = phraseView.getArea();

				// Only a phrase view whose first row equals y is matched, so a letter tile is
				// pressed when the span reaches its top cell.
				if (phraseTile.getY() == y && !pressedViews.contains(phraseView) && phraseTile.isAttached())
				{
					phraseView.onPress();
					pressedViews.add(phraseView);
				}
			}
		}
	}

	@Override
	public void clearDialogContainer()
	{
		// Removing the pause dialog empties the container, which lets the next showPauseDialog
		// call add it again.
		dialogContainer.removeAllViews();
	}

	/**
	 * Adds a view for the letter tile to the column's layout, then covers the space cells it
	 * occupies. With getY() 1 and length 3, cells 1, 2 and 3 are covered; getY() plus the length
	 * must not pass 5, the number of cells per column.
	 */
	private void addLetterTile(int col, LetterTile phrase)
	{
		RelativeLayout phraseLayout = rowLayouts.get(col);
		PhraseAreaView phraseAreaView = new PhraseAreaView(getActivity(), phrase);
		phraseAreaView.deselectIfDone();
		phraseLayout.addView(phraseAreaView);

		List<SpaceAreaView> tilesInCol = rowTiles.get(col);

		// mark the spaces under the phrase
		for (int i = 0; i < phrase.getLength(); i++)
		{
			SpaceAreaView view = tilesInCol.get(phrase.getY() + i);
			view.cover();
		}
	}

	@Override
	public void buildBoard()
	{
		// isAdded() guards every UI update, and buildBoard must run before refreshRows, detachAreas
		// or applyLetterTile, because they index rowTiles and rowLayouts.
		if (isAdded())
		{
			// Fresh lists on each build, so views from an earlier build are no longer referenced,
			// and removeAllViews below clears them from the play area.
			rowLayouts = new LinkedList<RelativeLayout>();
			rowTiles = new LinkedList<List<SpaceAreaView>>();
			pressedViews = new LinkedList<BaseAreaView>();

			playView.removeAllViews();

			// Six columns, created in index order so that list position x in rowLayouts and
			// rowTiles matches board column x.
			for (int c = 0; c < 6; c++)
			{
				addRow(c);
			}
		}
	}

	@Override
	public void refreshRows()
	{
		if (isAdded())
		{
			// Only columns the board has flagged are redrawn; refreshRow clears each flag once its
			// column is rebuilt.
			List<Integer> dirty = board.getDirtyColumns();

			for (int a = 0; a < dirty.size(); a++)
			{
				int col = dirty.get(a);

				// Clearing hides all five cells and drops every phrase view first, so refreshRow
				// only has to add back what the board now holds.
				clearRow(col);
				refreshRow(col);
			}
		}
	}

	@Override
	public void detachAreas()
	{
		// Starts at column 1, as applyLetterTile does, and undoes its work: every cell and phrase
		// view is detached and gets its normal background or colours back, including cells that
		// are hidden.
		for (int c = 1; c < 6; c++)
		{
			List<SpaceAreaView> tilesInCol = rowTiles.get(c);

			for (int z = 0; z < tilesInCol.size(); z++)
			{
				SpaceAreaView view = tilesInCol.get(z);
				view.getArea().detach();
				view.resetBackground();
			}

			RelativeLayout phraseLayout = rowLayouts.get(c);

			for (int c2 = 0; c2 < phraseLayout.getChildCount(); c2++)
			{
				PhraseAreaView childView = (PhraseAreaView)phraseLayout.getChildAt(c2);
				childView.getArea().detach();
				childView.updatePhraseColors();
			}
		}
	}

	/**
	 * Creates five cells for the column, each tied to board.cellAt(col, row), adding them to the
	 * play area and, in row order, to rowTiles.
	 */
	private void addRowTiles(int col)
	{
		List<SpaceAreaView> spaceAreaViews = new LinkedList<SpaceAreaView>();

		for (int row = 0; row < 5; row++)
		{
			SpaceAreaView spaceAreaView = new SpaceAreaView(getActivity(),
					board.cellAt(col, row));
			playView.addView(spaceAreaView);
			spaceAreaViews.add(spaceAreaView);
		}

		rowTiles.add(spaceAreaViews);
	}

	private void addRow(int col)
	{
		// The layout must be added to playView before its layout params are read, since a view's
		// params come from its parent when it is added.
		RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		playView.addView(relativeLayout);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)relativeLayout.getLayoutParams();
		// Each strip is five cells wide and one cell high; its top margin, tileSpanWithGap(col),
		// places column col below the strips before it.
		params.width = GameLayout.scaleByCell(5.0f);
		params.height = GameLayout.getCellSize();
		params.setMargins(0, GameLayout.tileSpanWithGap(col), 0, 0);
		relativeLayout.setLayoutParams(params);

		rowLayouts.add(relativeLayout);
		// Called after rowLayouts.add so both lists grow together and stay indexed by the same
		// column.
		addRowTiles(col);
	}

	private void clearRow(int col)
	{
		List<SpaceAreaView> tilesInRow = rowTiles.get(col);

		for (int b = 0; b < tilesInRow.size(); b++)
		{
			SpaceAreaView spaceAreaView = tilesInRow.get(b);
			spaceAreaView.setVisibility(View.GONE);
		}

		RelativeLayout phraseLayout = rowLayouts.get(col);
		phraseLayout.removeAllViews();
	}

	private void refreshRow(int col)
	{
		// Slots may contain null entries and other kinds of tile, which the switch below ignores.
		List<Tile> tiles = board.getColumnSlots(col);

		for (Tile tile : tiles)
		{
			if (tile != null)
			{
				// A letter tile adds its view and an empty cell reveals its space. Any other kind, or
				// a null entry, adds nothing.
				switch (tile.getKind())
				{
					case Tile.WORD:
						addLetterTile(col, (LetterTile)tile);
						break;
					case Tile.EMPTY:
						revealTile(col, tile.getY(), tile.isPlaced());
						break;
				}
			}
		}

		// Cleared after the rebuild, so the column is not redrawn again until the board marks it
		// dirty.
		board.setColumnDirty(col, false);
	}

	@Override
	public void loadTopScores()
	{
		if (isAdded())
		{
			// The helper is opened, read and closed on each call, so the list always reflects what
			// is stored at that moment.
			ScoreDatabaseHelper db = new ScoreDatabaseHelper(getActivity());
			topScores = db.getTopScores();
			db.close();
		}
	}

	private void setHudText(HudAreaView view, String text, String whenNull)
	{
		view.setValueText(text, whenNull);
	}

	/**
	 * Drops leading entries at or below the current score and shows the first one above it. With
	 * stored values 100, 250, 400 and score 260, both 100 and 250 are removed and 400 is shown;
	 * the stopping rule gives the next score to beat only when the list is ordered from lowest to
	 * highest.
	 */
	private void updateNextScore(int currentScore, boolean deselect)
	{
		Iterator<Ordinal> iterator = topScores.iterator();

		while (iterator.hasNext())
		{
			Ordinal ordinal = iterator.next();

			if (ordinal.getValue() <= currentScore)
			{
				iterator.remove();
			}
			else
			{
				break;
			}
		}

		// Nothing left to beat: the title falls back to the plain next-score heading and the value
		// shows a dash.
		if (topScores.size() == 0)
		{
			nextScoreTitleView.setText(getString(R.string.title_next));
			nextScoreView.setText("-");
			nextScoreTitleView.setVisibility(View.VISIBLE);
			nextScoreView.setVisibility(View.VISIBLE);
			nextScoreMessageView.setVisibility(View.GONE);
		}
		else
		{
			Ordinal ordinal = topScores.get(0);
			nextScoreTitleView.setText(ordinal.formatNumber(getActivity()));
			nextScoreView.setText(ordinal.formatValue());
			nextScoreTitleView.setVisibility(View.VISIBLE);
			nextScoreView.setVisibility(View.VISIBLE);
			nextScoreMessageView.setVisibility(View.GONE);

			// Deselect is applied only when a next score remains, so the bounce is skipped once no
			// stored score is left.
			if (deselect)
			{
				nextScoreView.deselect();
			}
		}
	}

	@Override
	public void refreshScores(boolean next, boolean high)
	{
		// Reloading first restores any entries that updateNextScore removed earlier, so both
		// panels are worked out from the full stored list.
		loadTopScores();

		int score = presenter.getScore();

		if (next)
		{
			updateNextScore(score, false);
		}

		if (high)
		{
			updateHighScore(score);
		}
	}

	private void updateHighScore(int currentScore)
	{
		// An empty list means either no scores have been saved or the current score has passed all
		// of them, as it has when it reaches the last entry, which updateNextScore may not have
		// dropped. A non-zero score is therefore treated as holding the high score.
		if (topScores.size() == 0 || topScores.get(topScores.size() - 1).getValue() <= currentScore)
		{
			// A score of 0 with no stored scores shows a dash instead of the high-score message.
			if (currentScore == 0)
			{
				highScoreTitleView.setText(getString(R.string.title_high));
				highScoreView.setText("-");
				highScoreTitleView.setVisibility(View.VISIBLE);
				highScoreView.setVisibility(View.VISIBLE);
				highScoreMessageView.setVisibility(View.GONE);
			}
			else
			{
				highScoreMessageView.setText(getString(R.string.title_you_have_the_high_score));
				highScoreTitleView.setVisibility(View.GONE);
				highScoreView.setVisibility(View.GONE);
				highScoreMessageView.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			highScoreTitleView.setText(getString(R.string.title_high));
			// The last entry is read as the high score, which matches the lowest-to-highest order
			// updateNextScore relies on.
			Ordinal ordinal = topScores.get(topScores.size() - 1);
			highScoreView.setText(ordinal.formatValue());
			highScoreTitleView.setVisibility(View.VISIBLE);
			highScoreView.setVisibility(View.VISIBLE);
			highScoreMessageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void saveScore(int score)
	{
		// A score of 0 is never written, so empty games do not enter the top-score list.
		if (isAdded() && score != 0)
		{
			ScoreDatabaseHelper db = new ScoreDatabaseHelper(getActivity());
			db.addScore(score);
			db.close();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_game, container, false);

		// Views are bound before the presenter is built because the presenter receives the four
		// button views.
		bindViews(rootView);

		presenter = new GamePresenter(
				this,
				new GameSaveDatasource(getActivity()),
				scoreWordView, removePhraseView, undoView, pauseView);

		// The presenter is started as soon as the views exist; register is called later, in
		// onResume.
		presenter.resume();

		return rootView;
	}

	/**
	 * Shows the cell and, when isPlaced is true, marks its tile placed; a false value leaves an
	 * existing placed flag unchanged.
	 */
	private void revealTile(int col, int row, boolean isPlaced)
	{
		List<SpaceAreaView> tilesInRow = rowTiles.get(col);
		SpaceAreaView spaceAreaView = tilesInRow.get(row);
		spaceAreaView.setVisibility(View.VISIBLE);

		if (isPlaced)
		{
			spaceAreaView.getArea().setPlaced(true);
		}

		spaceAreaView.deselectIfDone();
	}

	/**
	 * Sets the view to the full board size; it is used for the main view and for the dialog
	 * container so the dialog can cover the whole board.
	 */
	private void layoutBoard(View playView)
	{
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)playView.getLayoutParams();
		params.width = GameLayout.getBoardWidth();
		params.height = GameLayout.getBoardHeight();
		playView.setLayoutParams(params);
	}

	private void bindViews(View view)
	{
		this.view = (RelativeLayout)view.findViewById(R.id.mainView);

		layoutBoard(this.view);

		bindHudViews(view);
		bindTimerViews(view);

		// The play area is five cells wide and begins below the HUD, with its left edge at column
		// 0's x position.
		playView = (PlayView)view.findViewById(R.id.playView);
		RelativeLayout.LayoutParams playViewLayout = (RelativeLayout.LayoutParams)playView.getLayoutParams();
		playViewLayout.width = GameLayout.scaleByCell(5.0f);
		playViewLayout.height = GameLayout.getPlayAreaHeight();
		playViewLayout.setMargins(GameLayout.columnX(0), GameLayout.getHudHeight(), 0, 0);
		playView.setLayoutParams(playViewLayout);

		scoreWordView = (ButtonAreaView)view.findViewById(R.id.scoreWordView);
		removePhraseView = (ButtonAreaView)view.findViewById(R.id.removePhraseView);
		undoView = (ButtonAreaView)view.findViewById(R.id.undoView);
		pauseView = (ButtonAreaView)view.findViewById(R.id.pauseView);

		dialogContainer = (RelativeLayout)view.findViewById(R.id.dialogContainer);
		layoutBoard(dialogContainer);

	}

	/**
	 * Each HUD title and message label is sized and positioned from GameLayout. The value views
	 * are only looked up here; any layout they need is not set in this method.
	 */
	private void bindHudViews(View view)
	{
		timeTitleView = (TextView)view.findViewById(R.id.timeTitleView);
		timeTitleView.setTextSize(GameLayout.getHudTitleTextSize());
		RelativeLayout.LayoutParams timeTitleViewParams = (RelativeLayout.LayoutParams)timeTitleView.getLayoutParams();
		timeTitleViewParams.width = GameLayout.getHudTitleWidth();
		timeTitleViewParams.height = GameLayout.getHudTitleHeight();
		timeTitleViewParams.setMargins(GameLayout.getHudTitleX(), GameLayout.hudTitleY(0), 0, 0);
		timeTitleView.setLayoutParams(timeTitleViewParams);

		timeView = (HudAreaView)view.findViewById(R.id.timeView);

		goalTitleView = (TextView)view.findViewById(R.id.goalTitleView);
		goalTitleView.setTextSize(GameLayout.getHudTitleTextSize());
		RelativeLayout.LayoutParams goalTitleViewParams = (RelativeLayout.LayoutParams)goalTitleView.getLayoutParams();
		goalTitleViewParams.width = GameLayout.getHudTitleWidth();
		goalTitleViewParams.height = GameLayout.getHudTitleHeight();
		goalTitleViewParams.setMargins(GameLayout.getHudTitleX(), GameLayout.hudTitleY(1), 0, 0);
		goalTitleView.setLayoutParams(goalTitleViewParams);

		goalView = (HudAreaView)view.findViewById(R.id.goalView);

		scoreTitleView = (TextView)view.findViewById(R.id.scoreTitleView);
		scoreTitleView.setTextSize(GameLayout.getScoreTitleTextSize());
		RelativeLayout.LayoutParams scoreTitleViewLayout = (RelativeLayout.LayoutParams)scoreTitleView.getLayoutParams();
		scoreTitleViewLayout.width = GameLayout.getHudTitleWidth();
		scoreTitleViewLayout.height = GameLayout.getScoreTitleHeight();
		scoreTitleViewLayout.setMargins(GameLayout.getHudTitleX(), GameLayout.getScoreTitleY(), 0, 0);
		scoreTitleView.setLayoutParams(scoreTitleViewLayout);

		scoreView = (HudAreaView)view.findViewById(R.id.scoreView);

		nextScoreTitleView = (TextView)view.findViewById(R.id.nextScoreTitleView);
		nextScoreTitleView.setTextSize(GameLayout.getHudTitleTextSize());
		RelativeLayout.LayoutParams nextScoreTitleViewParams = (RelativeLayout.LayoutParams)nextScoreTitleView.getLayoutParams();
		nextScoreTitleViewParams.width = GameLayout.getHudTitleWidth();
		nextScoreTitleViewParams.height = GameLayout.getHudTitleHeight();
		nextScoreTitleViewParams.setMargins(GameLayout.scoreColumnX(0), GameLayout.getScoreColumnTitleY(), 0, 0);
		nextScoreTitleView.setLayoutParams(nextScoreTitleViewParams);

		nextScoreView = (HudAreaView)view.findViewById(R.id.nextScoreView);

		nextScoreMessageView = (TextView)view.findViewById(R.id.nextScoreMessageView);
		nextScoreMessageView.setTextSize(GameLayout.getHudValueTextSize());
		RelativeLayout.LayoutParams nextScoreMessageViewParams = (RelativeLayout.LayoutParams)nextScoreMessageView.getLayoutParams();
		nextScoreMessageViewParams.width = GameLayout.getHudTitleWidth();
		nextScoreMessageViewParams.height = GameLayout.getScoreColumnMessageHeight();
		nextScoreMessageViewParams.setMargins(GameLayout.scoreColumnX(0), GameLayout.getScoreColumnMessageY(), 0, 0);
		nextScoreMessageView.setLayoutParams(nextScoreMessageViewParams);

		highScoreTitleView = (TextView)view.findViewById(R.id.highScoreTitleView);
		highScoreTitleView.setTextSize(GameLayout.getHudTitleTextSize());
		RelativeLayout.LayoutParams highScoreTitleViewParams = (RelativeLayout.LayoutParams)highScoreTitleView.getLayoutParams();
		highScoreTitleViewParams.width = GameLayout.getHudTitleWidth();
		highScoreTitleViewParams.height = GameLayout.getHudTitleHeight();
		highScoreTitleViewParams.setMargins(GameLayout.scoreColumnX(1), GameLayout.getScoreColumnTitleY(), 0, 0);
		highScoreTitleView.setLayoutParams(highScoreTitleViewParams);

		highScoreView = (HudAreaView)view.findViewById(R.id.highScoreView);

		highScoreMessageView = (TextView)view.findViewById(R.id.highScoreMessageView);
		highScoreMessageView.setTextSize(GameLayout.getHudValueTextSize());
		RelativeLayout.LayoutParams highScoreMessageViewParams = (RelativeLayout.LayoutParams)highScoreMessageView.getLayoutParams();
		highScoreMessageViewParams.width = GameLayout.getHudTitleWidth();
		highScoreMessageViewParams.height = GameLayout.getScoreColumnMessageHeight();
		highScoreMessageViewParams.setMargins(GameLayout.scoreColumnX(1), GameLayout.getScoreColumnMessageY(), 0, 0);
		highScoreMessageView.setLayoutParams(highScoreMessageViewParams);
	}

	private void bindTimerViews(View view)
	{
		timeBarWidth = GameLayout.getRibbonInnerWidth();

		timeBarView = view.findViewById(R.id.timeBarView);
		RelativeLayout.LayoutParams timeBarViewParams = (RelativeLayout.LayoutParams)timeBarView.getLayoutParams();
		timeBarViewParams.width = timeBarWidth;
		timeBarViewParams.height = GameLayout.getInnerSize();
		// The time bar and the game-over label share the same bounds in row group 0; the goal bar
		// and goal-met label below share row group 1, so each label overlays its bar.
		timeBarViewParams.setMargins(GameLayout.getOuterCellSize(), GameLayout.rowGroupHeight(0), 0, 0);
		timeBarView.setLayoutParams(timeBarViewParams);

		gameOverView = (TextView)view.findViewById(R.id.gameOverView);
		gameOverView.setTextSize(GameLayout.getTitleTextSize());
		RelativeLayout.LayoutParams gameOverViewParams = (RelativeLayout.LayoutParams)gameOverView.getLayoutParams();
		gameOverViewParams.width = timeBarWidth;
		gameOverViewParams.height = GameLayout.getInnerSize();
		gameOverViewParams.setMargins(GameLayout.getOuterCellSize(), GameLayout.rowGroupHeight(0), 0, 0);
		gameOverView.setLayoutParams(gameOverViewParams);


		goalBarView = view.findViewById(R.id.goalBarView);
		RelativeLayout.LayoutParams goalBarViewParams = (RelativeLayout.LayoutParams)goalBarView.getLayoutParams();
		goalBarViewParams.width = timeBarWidth;
		goalBarViewParams.height = GameLayout.getInnerSize();
		goalBarViewParams.setMargins(GameLayout.getOuterCellSize(), GameLayout.rowGroupHeight(1), 0, 0);
		goalBarView.setLayoutParams(goalBarViewParams);

		goalMetView = (TextView)view.findViewById(R.id.goalMetView);
		goalMetView.setTextSize(GameLayout.getTitleTextSize());
		RelativeLayout.LayoutParams goalMetViewParams = (RelativeLayout.LayoutParams)goalMetView.getLayoutParams();
		goalMetViewParams.width = timeBarWidth;
		goalMetViewParams.height = GameLayout.getInnerSize();
		goalMetViewParams.setMargins(GameLayout.getOuterCellSize(), GameLayout.rowGroupHeight(1), 0, 0);
		goalMetView.setLayoutParams(goalMetViewParams);
	}

	/**
	 * Sets the width to amount/dividend of max, capped at max. Amount 5 of 20 with max 400 gives
	 * 100, and amount 30 gives 400. The division is in float, so a zero dividend throws nothing: a
	 * positive amount gives full width and 0/0 gives NaN, which casts to 0.
	 */
	private void setWidthByRatio(View view, int dividend, int amount, int max)
	{
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
		params.width = (int)(Math.min(1, (float)amount / dividend) * max);
		view.setLayoutParams(params);
	}

	@Override
	public void showPauseDialog(boolean active)
	{
		// Only added when the container is empty, so repeated calls never stack dialogs; the
		// dialog is made once and then reused.
		if (dialogContainer.getChildCount() <= 0)
		{
			if (pauseDialog == null)
			{
				pauseDialog = new PauseDialogView(getActivity(), this);
			}

			pauseDialog.setDialogActive(active, view);
			dialogContainer.addView(pauseDialog);
			// Called after the dialog is added, so the play view's touch handling is cancelled
			// only when a dialog was actually shown.
			playView.cancel();
		}
	}

	public void releaseOutside(int col, Range span)
	{
		// Views to release are collected first and removed after the loop, because removing from
		// pressedViews while iterating over it would throw ConcurrentModificationException.
		List<BaseAreaView> released = new LinkedList<BaseAreaView>();

		for (BaseAreaView view : pressedViews)
		{
			Tile tile = view.getArea();

			boolean hit = false;

			// A null span matches nothing, so every pressed view is released. showPlacement relies
			// on this when the tile is null.
			for (int i = 0; span != null && i < span.getLength(); i++)
			{
				int row = span.getStart() + i;

				// A pressed view stays pressed only if its tile lies in the given column and in
				// one of the span's rows.
				if (tile.getX() == col && tile.getY() == row)
				{
					hit = true;
					break;
				}
			}

			if (!hit)
			{
				view.onRelease();
				released.add(view);
			}
		}

		for (BaseAreaView view : released)
		{
			pressedViews.remove(view);
		}
	}

	@Override
	public void showPlacement(Tile tile, float x)
	{
		Range under = null;

		if (tile != null)
		{
			// alignSpan can itself return null, which has the same effect as a null tile: nothing
			// is pressed and every pressed view is released.
			under = tile.alignSpan(x);
		}

		// -1 matches no column index, so the column is only used with a real tile.
		int col = tile != null ? tile.getX() : -1;

		if (under != null)
		{
			pressRange(col, under, tile);
		}

		releaseOutside(col, under);
	}

	/**
	 * Reveals the cells under the tile without marking them placed. For a tile at column 2, row 1,
	 * length 2, cells 1 and 2 of column 2 are shown.
	 */
	@Override
	public void showLetterTile(LetterTile tile)
	{
		int col = tile.getX();
		int row = tile.getY();
		int size = tile.getLength();

		for (int i = 0; i < size; i++)
		{
			revealTile(col, row + i, false);
		}
	}

	@Override
	public void updateScore(int score, boolean bounce, int steps)
	{
		if (isAdded())
		{
			// The score is formatted with US grouping, so 12345 is shown as "12,345" whatever the
			// device locale.
			setHudText(scoreView, NumberFormat.getNumberInstance(Locale.US).format(score), "0");

			if (bounce)
			{
				scoreView.deselect();
			}

			// playLevelSound plays nothing when steps is zero or negative.
			playLevelSound(steps);
		}
	}

	// plays one of three sounds at random
	private void playLevelSound(int level)
	{
		if (level > 0)
		{
			// Codes 7, 8 and 9 map to three different sounds in playSound.
			List<Integer> sounds = new LinkedList<Integer>();
			sounds.add(7);
			sounds.add(8);
			sounds.add(9);
			playSound(sounds.get(mRand.nextInt(sounds.size())));
		}
	}

	@Override
	public void updateGoal(int goal, int level, boolean reset)
	{
		if (isAdded())
		{
			setHudText(goalView, Integer.toString(goal), "0");
			// The goal bar shrinks with the remaining goal: 25 left of a level goal of 100 fills a
			// quarter of the width, and 0 leaves it empty.
			setWidthByRatio(goalBarView, WordScoring.levelGoal(level), goal, timeBarWidth);
			goalMetView.setVisibility(goal == 0 ? View.VISIBLE : View.GONE);

			if (reset)
			{
				goalView.deselect();
			}

			// Sound 10 plays on every call made with a goal of 0, not only on the first.
			if (goal == 0)
			{
				playSound(10);
			}
		}
	}

	@Override
	public void updateScores(int score, boolean bounce)
	{
		if (isAdded())
		{
			updateNextScore(score, bounce);
			updateHighScore(score);
		}
	}

	@Override
	public void setTimer(int value, int timer, boolean reset)
	{
		if (isAdded())
		{
			// The time bar is scaled against 20, so a value of 10 fills half the width; a value of
			// -1 shows the game-over label.
			setHudText(timeView, Integer.toString(value), "-1");

			Log.e("TimerUnit = ", Integer.toString(timer));

			setWidthByRatio(timeBarView, 20, value, timeBarWidth);
			gameOverView.setVisibility(value == -1 ? View.VISIBLE : View.GONE);

			if (reset)
			{
				timeView.deselect();
			}
		}
	}

	@Override
	public void applyLetterTile(LetterTile tile)
	{
		// Visible empty cells and every phrase view are offered the tile; those left unattached
		// get a disabled background, which detachAreas later resets.
		for (int c = 1; c < 6; c++) // skip first
		{
			List<SpaceAreaView> tilesInRow = rowTiles.get(c);

			for (int z = 0; z < tilesInRow.size(); z++)
			{
				SpaceAreaView view = tilesInRow.get(z);
				EmptyTile emptyTile = (EmptyTile)view.getArea();

				// Hidden cells are skipped, so only cells currently shown on the board can take
				// the tile.
				if (view.getVisibility() == View.VISIBLE)
				{
					emptyTile.attachTo(tile);

					if (!emptyTile.isAttached())
					{
						view.applyDisabledBackground();
					}
				}
			}

			RelativeLayout phraseLayout = rowLayouts.get(c);

			for (int c2 = 0; c2 < phraseLayout.getChildCount(); c2++)
			{

				PhraseAreaView childView = (PhraseAreaView)phraseLayout.getChildAt(c2);
				LetterTile childTile = (LetterTile)childView.getArea();
				childTile.attachTo(tile);

				if (!childTile.isAttached())
				{
					childView.applyDisabledBackground();
				}
			}
		}
	}

	@Override
	public void playSound(int sound)
	{
		// id stays -1 for codes with no sound, and nothing is posted in that case.
		int id = -1;

		if (isAdded())
		{
			// Each sound scales the global volume fraction by its own factor; with a fraction of
			// 0.8, code 10 plays at 0.8 × 0.33 = 0.264.
			float volume = GameOptions.getVolumeFraction();

			switch (sound)
			{
				case 0:
				{
					// Code 0 returns at once, without reaching the post step.
					return;
				}
				case 1:
				{
					id = R.raw.click8;
					volume *= .16f;
					break;
				}
				case 2:
				{
					// Code 2 and any unlisted code resolve to -1, so they are silent.
					id = -1;
					break;
				}
				case 3:
				{
					id = R.raw.click8;
					volume *= .16f;
					break;
				}
				case 4:
				{
					id = R.raw.bing_high;
					volume *= .9f;
					break;
				}
				case 5:
				{
					id = R.raw.button_4;
					volume *= .07f;
					break;
				}
				case 6:
				{
					id = R.raw.button_42;
					break;
				}
				case 7:
				{
					id = R.raw.beep_027;
					break;
				}
				case 8:
				{
					id = R.raw.button_31;
					volume *= .5f;
					break;
				}
				case 9:
				{
					id = R.raw.button_39;
					break;
				}
				case 10:
				{
					id = R.raw.glass;
					volume *= .33f;
					break;
				}
				case 11:
				{
					id = R.raw.button_12;
					volume *= .025f;
					break;
				}
				case 12:
				{
					id = R.raw.button_27;
					volume *= .08f;
					break;
				}
				default:
					id = -1;
			}

			if (id != -1)
			{
				// PlaySoundTask releases the previous player when it makes the new one.
				mHandler.post(new PlaySoundTask(this, id, volume));
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Registration happens on every resume after the superclass call, pairing with
		// presenter.pause() in onPause.
		presenter.register();
	}

	@Override
	public void onPause()
	{
		// The presenter is paused before the superclass call and registered after it in
		// onResume(), so it only runs while the fragment is active.
		presenter.pause();
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		// The player is released and cleared before the presenter is unregistered, so it is no
		// longer held once the fragment is destroyed.
		if (mMediaPlayer != null)
		{
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		presenter.unregister();
		super.onDestroy();
	}
}
