/*
 * Shared harness for the game tests. It computes GameLayout as the splash would and seeds a saved
 * game or high scores through the real datasources. It then starts GameActivity and picks up the
 * fragment and presenter. Touches are simulated by dispatching MotionEvents to the views, and
 * drags by handing DragEvents straight to the play view's listener. Order matters: a save must be
 * written before startGame so the presenter restores it, and idle must run the posted main-looper
 * work before the board is read. Board state is read by column and row through getColumnSlots.
 */
package com.zenlavio.wordspace.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.data.GameSaveDatasource;
import com.zenlavio.wordspace.data.ScoreDatabaseHelper;
import com.zenlavio.wordspace.game.board.Board;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;
import com.zenlavio.wordspace.game.views.areaviews.PhraseAreaView;
import com.zenlavio.wordspace.game.views.areaviews.SpaceAreaView;
import com.zenlavio.wordspace.state.GameState;
import com.zenlavio.wordspace.util.DensityUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/** Starts GameActivity as the app does after the splash, and drives it through its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Set by startGame and torn down after each test. It stays null if a test never starts the
     * game.
     */
    ActivityController<GameActivity> controller;
    GameFragment fragment;
    GamePresenter presenter;
    /**
     * Fetched once for each test instance, and every board-reading helper below reads its slots
     * from it.
     */
    Board board = Board.getInstance();

    @Before
    public void computeLayout() {
        // As SplashActivity does before the game starts.
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // The cell size and offsets that dragEvent uses come from this layout, so it must be
        // computed before any drag.
        GameLayout.computeLayout(DensityUtil.pixelsToDp(metrics.widthPixels), DensityUtil.pixelsToDp(metrics.heightPixels), metrics.density);
        // Robolectric's media player stand-in plays any sound once it is told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void closeGame() {
        // Pausing and stopping let the game save itself, as it does when the player leaves, before
        // the activity is destroyed.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    GameActivity startGame() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        fragment = (GameFragment) controller.get().getSupportFragmentManager().findFragmentByTag(GameFragment.TAG);
        presenter = fragment.getPresenter();
        return controller.get();
    }

    /** Stores a game with these tiles, as pause does, so that the next start restores it. */
    static void saveGame(int score, LetterTile... tiles) {
        // Time 20 and goal 20 are the same values a fresh game shows.
        saveRound(20, 20, score, tiles);
    }

    static void saveRound(int time, int goal, int score, LetterTile... tiles) {
        // Each tile keeps the column and row it was built with. The tiles become the phrase list
        // of the GameState, and its action list is left empty, so the restored game starts with no
        // undo history.
        List phrases = new LinkedList(Arrays.asList(tiles));
        new GameSaveDatasource(RuntimeEnvironment.getApplication())
                .saveGame(new GameState(time, 1000, 1, goal, score, 0, phrases, new LinkedList()));
    }

    static void addScores(int... scores) {
        // Writes the scores straight into the score database and closes it, so the game sees them
        // when it starts.
        ScoreDatabaseHelper helper = new ScoreDatabaseHelper(RuntimeEnvironment.getApplication());
        for (int score : scores) {
            helper.addScore(score);
        }
        helper.close();
    }

    String text(int id) {
        // Reads the label inside a compound view, so each id passed here must have a textView
        // child.
        return ((TextView) find(id).findViewById(R.id.textView)).getText().toString();
    }

    static LetterTile tile(int x, int y, String text) {
        // Gives every letter a multiplier of 1, so the tile scores with no bonus.
        List factors = new LinkedList();
        for (int i = 0; i < text.length(); i++) {
            factors.add(1);
        }
        return new LetterTile(x, y, text, 0, factors, false);
    }

    <T extends View> T find(int id) {
        // The generic return lets callers assign the result to any View subtype. A wrong type
        // fails with a ClassCastException at the call site.
        return controller.get().findViewById(id);
    }

    /** Presses and releases a ButtonAreaView, as a finger does. */
    static void tap(View button) {
        // Events go to the inner mainView, which is where the button handles touch. A down and an
        // up at the same time and point count as one press.
        View area = button.findViewById(R.id.mainView);
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    PhraseAreaView phrase(String text) {
        ViewGroup play = find(R.id.playView);
        // The play view's children are either SpaceAreaView cells or row groups holding
        // PhraseAreaViews, and only the rows are searched. The first tile whose text matches is
        // returned, so tests keep tile texts unique.
        for (int i = 0; i < play.getChildCount(); i++) {
            if (!(play.getChildAt(i) instanceof SpaceAreaView)) {
                ViewGroup row = (ViewGroup) play.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    PhraseAreaView view = (PhraseAreaView) row.getChildAt(j);
                    if (view.getArea().getText().equals(text)) {
                        return view;
                    }
                }
            }
        }
        throw new AssertionError("no tile " + text);
    }

    SpaceAreaView space(int column, int row) {
        ViewGroup play = find(R.id.playView);
        for (int i = 0; i < play.getChildCount(); i++) {
            View view = play.getChildAt(i);
            // A Tile built at the wanted column and row is passed to isSamePosition to find the
            // matching cell.
            if (view instanceof SpaceAreaView && ((SpaceAreaView) view).getArea().isSamePosition(new Tile(0, 1, column, row))) {
                return (SpaceAreaView) view;
            }
        }
        throw new AssertionError("no space " + column + "," + row);
    }

    LetterTile tileAt(int column, int row) {
        // The cast fails if the slot is not a LetterTile, so this is only for cells that hold a
        // tile. kindAt works for any slot.
        return (LetterTile) board.getColumnSlots(column).get(row);
    }

    int kindAt(int column, int row) {
        return ((Tile) board.getColumnSlots(column).get(row)).getKind();
    }

    /** A finger scrolls on the tile, which starts its drag, and moves over column and row. */
    LetterTile lift(String text, int column, int row) {
        PhraseAreaView view = phrase(text);
        // The 40-pixel move from the down point is what turns the gesture into a scroll rather
        // than a tap.
        touch(view, MotionEvent.ACTION_DOWN, 5);
        touch(view, MotionEvent.ACTION_MOVE, 45);
        LetterTile tile = (LetterTile) view.getArea();
        // The drag events are sent by hand in the order Android uses: DRAG_STARTED with no
        // position first, then LOCATION over the target.
        dragEvent(DragEvent.ACTION_DRAG_STARTED, -1, -1, tile);
        dragEvent(DragEvent.ACTION_DRAG_LOCATION, column, row, tile);
        idle();
        return tile;
    }

    void drop(LetterTile tile, int column, int row) {
        // DROP is followed by ENDED. letGo sends only ENDED, which is a release over no target.
        dragEvent(DragEvent.ACTION_DROP, column, row, tile);
        dragEvent(DragEvent.ACTION_DRAG_ENDED, column, row, tile);
        idle();
    }

    void letGo(LetterTile tile) {
        dragEvent(DragEvent.ACTION_DRAG_ENDED, -1, -1, tile);
        idle();
    }

    void drag(String text, int column, int row) {
        drop(lift(text, column, row), column, row);
    }

    /** A single tap on a tile. */
    void select(String text) {
        PhraseAreaView view = phrase(text);
        touch(view, MotionEvent.ACTION_DOWN, 5);
        // A down and an up at the same point with no move in between is a tap.
        touch(view, MotionEvent.ACTION_UP, 5);
        idle();
    }

    private static void touch(View view, int action, int at) {
        long now = SystemClock.uptimeMillis();
        view.findViewById(R.id.mainView).dispatchTouchEvent(MotionEvent.obtain(now, now, action, at, at, 0));
    }

    /** Hands PlayView's drag listener the event Android sends while a tile is over column and row. */
    private void dragEvent(int action, int column, int row, LetterTile tile) {
        View play = find(R.id.playView);
        // Column -1 means no position and sends (0, 0). Otherwise rows run along x and columns
        // along y. For example, row 3 gives x = 3.5 cells, and y is tileSpanWithGap for the column
        // plus half a cell.
        float x = column == -1 ? 0 : (row + 0.5f) * GameLayout.getCellSize();
        float y = column == -1 ? 0 : GameLayout.tileSpanWithGap(column) + GameLayout.getCellSize() / 2f;
        // The listener is held inside View's private fields, so it is read by reflection from
        // mListenerInfo.mOnDragListener.
        View.OnDragListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(play, "mListenerInfo"), "mOnDragListener");
        listener.onDrag(play, DragEvent.obtain(action, x, y, 0, 0, 0, tile, null, null, null, null, false));
    }

    /** Waits for the dictionary thread that scores a joined word to post its board event. */
    static void awaitScoring() throws InterruptedException {
        // Polls up to 250 times at 20 ms each, about five seconds, while the main looper has
        // nothing queued. The loop stops as soon as the scoring thread posts, and idle then runs
        // that post.
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        idle();
    }

    boolean isActive(int button) {
        TextView label = find(button).findViewById(R.id.textView);
        // A button counts as active when its label shows the button_text colour.
        return label.getCurrentTextColor() == controller.get().getColor(R.color.button_text);
    }

    static void idle() {
        // Runs everything queued on the main looper that is due now, without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
