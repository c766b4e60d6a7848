package com.zenlavio.wordspace.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.data.GameSaveDatasource;
import com.zenlavio.wordspace.game.board.Board;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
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

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/** Starts GameActivity as the app does after the splash, and drives it through its views. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    ActivityController<GameActivity> controller;
    GameFragment fragment;
    GamePresenter presenter;
    Board board = Board.getInstance();

    @Before
    public void computeLayout() {
        // As SplashActivity does before the game starts.
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        GameLayout.computeLayout(DensityUtil.pixelsToDp(metrics.widthPixels), DensityUtil.pixelsToDp(metrics.heightPixels), metrics.density);
        // Robolectric's media player stand-in plays any sound once it is told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void closeGame() {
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
        List phrases = new LinkedList(Arrays.asList(tiles));
        new GameSaveDatasource(RuntimeEnvironment.getApplication())
                .saveGame(new GameState(20, 1000, 1, 20, score, 0, phrases, new LinkedList()));
    }

    static LetterTile tile(int x, int y, String text) {
        List factors = new LinkedList();
        for (int i = 0; i < text.length(); i++) {
            factors.add(1);
        }
        return new LetterTile(x, y, text, 0, factors, false);
    }

    <T extends View> T find(int id) {
        return controller.get().findViewById(id);
    }

    /** Presses and releases a ButtonAreaView, as a finger does. */
    static void tap(View button) {
        View area = button.findViewById(R.id.mainView);
        long now = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
