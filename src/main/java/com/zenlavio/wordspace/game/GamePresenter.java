/*
 * Runs the timed game loop between the shared Board and a GameView. The board reports each change
 * as a BoardStateEvent on the default EventBus, and the handlers here move the clock, add score,
 * lower the goal and set which buttons are active. A java.util.Timer runs TickTask every period
 * milliseconds on its own thread, and TickTask hands the UI work back through handler to
 * ViewRefreshTask or TimeUpTask. The usual order is resume, which loads or builds a round, then
 * nextRound or the restart task to start ticking, then pause, which stops the timer and saves a
 * snapshot.
 */
package com.zenlavio.wordspace.game;

import android.os.Handler;

import de.greenrobot.event.EventBus;

import com.zenlavio.wordspace.WordScoring;
import com.zenlavio.wordspace.data.GameSaveDatasource;
import com.zenlavio.wordspace.state.GameState;
import com.zenlavio.wordspace.game.board.Board;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.views.areaviews.ButtonAreaView;
import com.zenlavio.wordspace.wrappers.BoardStateEvent;
import com.zenlavio.wordspace.wrappers.Marker;
import com.zenlavio.wordspace.wrappers.PhraseWrapper;
import com.zenlavio.wordspace.wrappers.ValueHolder;
import com.zenlavio.wordspace.wrappers.WeightedItem;

import java.util.Timer;

public class GamePresenter {

    GameView view;
    private GameSaveDatasource store;
    /**
     * Null until startTimer first runs; pause and advanceLevel cancel it but never set it back to
     * null.
     */
    private Timer timer;
    private int level;
    /**
     * timeLeft counts ticks and is also changed by TickTask on the timer thread; period is the
     * tick length in milliseconds; goal counts down as points are scored.
     */
    int goal, timeLeft, period;
    Board board;
    private int score;
    /**
     * True after a restore or reset and false after timeUp; pause passes it to showPauseDialog.
     */
    private boolean waiting;
    boolean finished;
    private ButtonAreaView commitButton;
    private ButtonAreaView clearButton;
    private ButtonAreaView undoButton;
    private ButtonAreaView pauseButton;
    private EventBus eventBus;
    final Handler handler;
    /**
     * Each runnable is created once and posted again on every tick.
     */
    final Runnable tickRunnable;
    final Runnable timeUpRunnable;

    public GamePresenter(GameView view,
                         GameSaveDatasource store,
                         ButtonAreaView commitButton,
                         ButtonAreaView clearButton,
                         ButtonAreaView undoButton,
                         ButtonAreaView pauseButton) {
        // The Board is one shared instance, so this presenter works on the same board as every
        // other user of getInstance.
        board = Board.getInstance();
        eventBus = EventBus.getDefault();
        // A Handler made this way is tied to the constructing thread's Looper, so the presenter
        // must be built on the main thread for tick work to reach the UI.
        handler = new Handler();
        tickRunnable = new ViewRefreshTask(this);
        timeUpRunnable = new TimeUpTask(this);
        this.view = view;
        this.store = store;
        this.commitButton = commitButton;
        this.clearButton = clearButton;
        this.undoButton = undoButton;
        this.pauseButton = pauseButton;
        // Registered here at once; register() checks isRegistered first so that a second call does
        // not register twice.
        eventBus.register(this);
        bindButtons();
    }

    /**
     * Time only moves while the goal is unmet; it is clamped to the range -1 to 20, where -1 means
     * time is up.
     */
    private void adjustTime(int delta) {
        if (delta != 0 && goal > 0) {
            timeLeft += delta;
            // For example, 18 plus 5 gives 23 and is clamped to 20, and 1 minus 3 gives -2 and is
            // clamped to -1.
            if ((timeLeft < -1)) timeLeft = -1;
            else if (timeLeft > 20) timeLeft = 20;
            view.setTimer(timeLeft, period, true);
        }
    }

    private void restoreValues(int time, int timer, int round, int goal, int score) {
        // Marks the round as waiting to start; no timer runs until nextRound.
        waiting = true;
        timeLeft = time;
        period = timer;
        view.setTimer(timeLeft, period, false);
        level = round;
        this.goal = goal;
        view.updateGoal(this.goal, round, false);
        this.score = score;
        view.updateScore(this.score, false, 0);
        view.buildBoard();
        view.loadTopScores();
        view.updateScores(this.score, false);
        // Buttons stay off until the board posts its next state event.
        setButtonsActive(false, false, false);
    }

    private void restoreState(GameState state) {
        // The columns are emptied before the saved tiles are placed, so none of the old round's
        // tiles remain.
        board.init();
        restoreValues(state.getTime(),
                state.getTimerUnit(),
                state.getRound(),
                state.getGoal(),
                state.getScore());
        // Board.restoreState ends with a state event, which turns the buttons back on from the
        // saved selection and undo list.
        board.restoreState(state);
    }

    private void setButtonsActive(boolean commit, boolean clear, boolean undo) {
        commitButton.setIsActive(commit);
        clearButton.setIsActive(clear);
        undoButton.setIsActive(undo);
    }

    /**
     * The goal never goes below zero, and nothing changes once it reaches zero.
     */
    private void reduceGoal(int delta) {
        if (delta != 0 && goal > 0) {
            goal = Math.max(goal - delta, 0);
            view.updateGoal(goal, level, true);
        }
    }

    /**
     * Each scored point also takes one off the goal, so 3 points with a goal of 5 leave 2.
     */
    private void addScore(int delta) {
        if (delta != 0) {
            score += delta;
            view.updateScore(score, true, delta);
            reduceGoal(delta);
            view.updateScores(score, true);
        }
    }

    /**
     * A fresh game starts at 20 time units, a 1000 ms tick, level 1 and a goal taken from
     * levelGoal(1).
     */
    private void resetRound() {
        board.init();
        restoreValues(20, 1000, 1, WordScoring.levelGoal(1), 0);
    }

    final void reset() {
        resetRound();
        // Spawns up to five random tiles into column 0 of the freshly emptied board and posts its
        // state.
        board.seedRound();
    }

    private void startTimer() {
        // A new Timer replaces the field without cancelling the old one, so any running timer must
        // be cancelled first, as advanceLevel and pause do.
        timer = new Timer();
        // The delay of 0 makes the first tick fire at once and take one unit off timeLeft straight
        // away.
        timer.scheduleAtFixedRate(new TickTask(this), 0, period);
    }

    private GameState snapshot() {
        // Once time is up (-1) there is no round to save, so pause saves null.
        return timeLeft == -1 ? null
                : new GameState(timeLeft,
                period,
                level,
                goal,
                score,
                board.getRewardLevel(),
                GameState.collectPhraseAreas(board.getColumns()),
                board.getUndoStack());
    }

    private void bindButtons() {
        // Commit goes to submitWord, clear to submitWordWithScore, undo to Board.undo and pause to
        // pause.
        commitButton.setDirectActionRunnable(new CommitTask(this));
        clearButton.setDirectActionRunnable(new ClearTask(this));
        undoButton.setDirectActionRunnable(new UndoTask(this));
        pauseButton.setDirectActionRunnable(new PauseTask(this));
        // Only pause is switched on here; the other three wait for a board state event.
        pauseButton.setIsActive(true);
    }

    /**
     * public functions
     */

    public void resume() {
        // With no saved game a fresh round gets the five default word tiles; with one the saved
        // board comes back. In both cases the clock stays stopped until nextRound runs.
        GameState state = store.loadGame();
        if (state == null) {
            resetRound();
            board.loadDefaultWords();
            view.showPauseDialog(false);
        }
        else {
            restoreState(state);
            view.showPauseDialog(true);
        }
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            // Saves only if a timer was ever started, which means the round has begun at least
            // once.
            store.saveGame(snapshot());
        }
        view.showPauseDialog(waiting);
    }

    public void nextRound() {
        // Adds one to make up for the immediate first tick, so a clock at 20 still reads 20 after
        // it.
        timeLeft++;
        startTimer();
    }

    public void timeUp() {
        // Cleared before pause so that the dialog pause shows is the one for a finished game.
        waiting = false;
        view.saveScore(score);
        finished = true;
        // By now TickTask has set timeLeft to -1, so the snapshot saved here is null.
        pause();
        view.setTimer(timeLeft, period, false);
    }

    public void advanceLevel() {
        timer.cancel();
        // 21 drops to 20 on the immediate first tick of the new timer.
        timeLeft = 21;
        // Each level makes a tick 5 ms shorter, so level 2 ticks every 995 ms from the start of
        // 1000.
        period -= 5;
        startTimer();
        level++;
        // The board uses this level's reward factors for the next spawned tile only.
        board.setRewardLevel(level);
        goal = WordScoring.levelGoal(level);
        view.updateGoal(goal, level, true);
    }

    /**
     * Getters
     */

    public int getScore() {
        return score;
    }

    public Runnable getResumeRunnable() {
        // Continues the current round from a dialog.
        return new NextRoundTask(this);
    }

    public Runnable getNewGameRunnable() {
        // Starts a new game from a dialog.
        return new RestartTask(this);
    }

    /**
     * EventBus Related functions
     */

    public void register() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public void unregister() {
        eventBus.unregister(this);
    }

    /// EVENT HANDLERS
    public void onEventMainThread(Marker item) {
        // Any Marker event pauses the game.
        pause();
    }

    public void onEventMainThread(PhraseWrapper matchedTileItem) {
        // Shows the tile carried by the matched event and applies it to the view.
        LetterTile tile = matchedTileItem.getPhrase();
        view.applyLetterTile(tile);
        view.showLetterTile(tile);
    }

    public void onEventMainThread(ValueHolder sound) {
        view.playSound(sound.getValue());
    }

    public void onEventMainThread(WeightedItem item) {
        view.showPlacement(item.getTile(), item.getPosition());
    }

    /**
     * Time goes first, then score; addScore lowers the goal, and adjustTime does nothing once the
     * goal reaches zero.
     */
    public void onEventMainThread(BoardStateEvent state) {
        adjustTime(state.getTimeDelta());
        addScore(state.getPoints());
        view.detachAreas();
        view.refreshRows();
        // Commit is on while the selected word has points, clear while it can finish, and undo
        // while the undo list has entries.
        setButtonsActive(state.canCommit(), state.canFinish(), state.canUndo());
    }
}
