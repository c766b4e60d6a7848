/*
 * Walks the real launch chain under Robolectric with native graphics. PresplashActivity must start
 * SplashActivity and finish itself. The splash must start GameActivity once its animation is over
 * and then finish. The game must come up with its fragment and a board that has been laid out. The
 * intent captured at each step is passed to the next buildActivity call, so every activity
 * receives the intent the one before it sent. At the end the whole window is drawn to a PNG, and
 * NATIVE graphics mode is what lets that drawing produce real pixels.
 */
package com.zenlavio.wordspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenlavio.wordspace.game.GameActivity;
import com.zenlavio.wordspace.game.GameFragment;
import com.zenlavio.wordspace.splash.PresplashActivity;
import com.zenlavio.wordspace.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.time.Duration;

/** The start: PresplashActivity, the animated splash, then the game with its board. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void presplashLeadsThroughSplashToTheGameBoard() throws Exception {
        Activity presplash = Robolectric.buildActivity(PresplashActivity.class).setup().get();
        Intent splashIntent = shadowOf(presplash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertTrue(presplash.isFinishing());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup();
        View logo = splash.get().findViewById(R.id.mainView);
        // The logo container holds one child beyond the nine counted here, which is why one is
        // subtracted.
        assertEquals(9, ((android.view.ViewGroup) logo).getChildCount() - 1);
        // The letters slide and fade in for two seconds, then LaunchGameRunnable starts the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent gameIntent = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull(gameIntent);
        assertEquals(GameActivity.class.getName(), gameIntent.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, gameIntent).setup();
        GameFragment fragment = (GameFragment) game.get().getSupportFragmentManager().findFragmentByTag(GameFragment.TAG);
        assertNotNull(fragment);
        View board = fragment.getView().findViewById(R.id.playView);
        // A non-zero size shows that layout has run on the board, and the drawing further down
        // depends on it.
        assertTrue(board.getWidth() > 0 && board.getHeight() > 0);
        // Six rows: each a row layout and five spaces.
        assertEquals(36, ((android.view.ViewGroup) board).getChildCount());

        View screen = game.get().getWindow().getDecorView();
        // The bitmap takes the size of the decor view, and createBitmap throws on a zero width or
        // height, so this line also fails if layout never ran.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the directory the test runs in. Try-with-resources closes the
        // stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This test builds its activities directly rather than through a shared teardown, so it
        // takes the game activity down itself.
        game.pause().stop().destroy();
    }
}
