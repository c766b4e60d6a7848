/*
 * Checks what the game screen shows and does once GameActivity has built it: the HUD texts, the
 * default tiles under the pause menu, new rounds, the clock and its ticks, drag highlighting,
 * selection, the end of a level and sounds. Tests restore a saved round through GameTestBase, or
 * start with no save. Some of them sleep in real time because the clock advances in real time, and
 * then idle the main looper so that whatever the clock posted reaches the views.
 */
package com.zenlavio.wordspace.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.data.GameSaveDatasource;
import com.zenlavio.wordspace.data.ScoreDatabaseHelper;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.views.PauseDialogView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.LinkedList;
import java.util.List;

/** The game screen as GameActivity builds it. */
public class GameScreenTest extends GameTestBase {

    @Test
    public void withNoSaveTheScreenShowsHudButtonsAndDefaultTilesUnderThePauseMenu() {
        startGame();
        // With no save, the time and the goal both start at 20 and the score shows a dash.
        assertEquals("20", text(R.id.timeView));
        assertEquals("20", text(R.id.goalView));
        assertEquals("-", text(R.id.scoreView));
        assertEquals("Next", ((TextView) find(R.id.nextScoreTitleView)).getText().toString());
        // These are the default arrivals down column 0, and every row's space in column 5 must
        // also be visible.
        String[] arrivals = {"wo", "rd", "s", "pa", "ce"};
        for (int row = 0; row < 5; row++) {
            assertEquals(arrivals[row], tileAt(0, row).getText());
            assertEquals(View.VISIBLE, phrase(arrivals[row]).getVisibility());
            assertEquals(View.VISIBLE, space(5, row).getVisibility());
        }
        // With nothing selected and no move made, the three board buttons are greyed while pause
        // stays lit.
        assertFalse(isActive(R.id.scoreWordView) || isActive(R.id.removePhraseView) || isActive(R.id.undoView));
        assertTrue(isActive(R.id.pauseView));
        ViewGroup dialogs = find(R.id.dialogContainer);
        // The pause menu is already up at start, and Resume is greyed because there is no game to
        // resume.
        assertTrue(dialogs.getChildAt(0) instanceof PauseDialogView);
        assertFalse(isActive(R.id.resumeGameView));
    }

    @Test
    public void newGameStartsARoundWithFiveRandomLettersAndTheClockRunning() throws Exception {
        startGame();
        // With no game running, New Game starts at once and the dialog container ends up empty.
        tap(find(R.id.newGameView));
        idle();
        assertEquals(0, ((ViewGroup) find(R.id.dialogContainer)).getChildCount());
        for (int row = 0; row < 5; row++) {
            assertTrue(tileAt(0, row).getText().matches("[a-z]"));
            assertEquals(2, kindAt(1, row));
        }
        // Sleeping 1.5 s lets the clock tick at least once. Idling then applies the tick, and the
        // shown time must match timeLeft.
        Thread.sleep(1500);
        idle();
        assertTrue(presenter.timeLeft < 20);
        assertEquals(String.valueOf(presenter.timeLeft), text(R.id.timeView));
    }

    @Test
    public void aDragLightsItsTargetsAndGreysTheRest() {
        // Row 1 is full of two-letter words, none of which can grow.
        saveGame(0, tile(0, 0, "s"), tile(1, 0, "ab"), tile(1, 1, "cd"), tile(1, 2, "ef"), tile(1, 3, "gh"), tile(1, 4, "ij"));
        startGame();
        // This is the colour that unreachable words take on during a drag.
        int disabled = controller.get().getColor(R.color.disabled_text);

        LetterTile dragged = lift("s", 2, 3);
        // Advances the looper by 100 ms so that the posted highlight changes have run before they
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(disabled, ((TextView) phrase("ab").findViewById(R.id.textView)).getCurrentTextColor());
        // The cell under the finger is scaled to 0.9, its neighbour stays at 1, and a distant
        // space keeps the plain space background.
        assertEquals(0.9f, space(2, 3).findViewById(R.id.mainView).getScaleY(), 0.001f);
        assertEquals(1f, space(2, 2).findViewById(R.id.mainView).getScaleY(), 0.001f);
        assertEquals(R.drawable.space, shadowOf(space(4, 4).findViewById(R.id.innerView).getBackground()).getCreatedFromResId());

        drop(dragged, 2, 3);
        assertEquals("s", tileAt(2, 3).getText());
        // Once the drop ends, the greyed word gets its normal text colour back.
        assertEquals(controller.get().getColor(R.color.phrase_text), ((TextView) phrase("ab").findViewById(R.id.textView)).getCurrentTextColor());
    }

    @Test
    public void aTapSelectsAWordBelowTheArrivalRowAndASecondTapDeselectsIt() {
        // a sits in column 0, where the last tap in this test shows no selection happens, while
        // cat in column 1 can be selected.
        saveGame(0, tile(0, 0, "a"), tile(1, 0, "cat"));
        startGame();

        select("cat");
        assertTrue(tileAt(1, 0).isSelected());
        assertEquals(controller.get().getColor(R.color.phrase_text_selected), ((TextView) phrase("cat").findViewById(R.id.textView)).getCurrentTextColor());
        select("cat");
        assertFalse(tileAt(1, 0).isSelected());
        select("a");
        assertFalse(tileAt(0, 0).isSelected());
    }

    @Test
    public void aTickLowersTheTimeAndItsBarAndWarnsNearTheEnd() {
        saveGame(0);
        startGame();
        // Running one TickTask directly avoids waiting on the real clock.
        new TickTask(presenter).run();
        idle();
        assertEquals("19", text(R.id.timeView));
        // Worked number: 19 of 20 seconds left sets the bar to 0.95 of the ribbon's inner width,
        // cast to int.
        assertEquals((int) (19 / 20f * GameLayout.getRibbonInnerWidth()), find(R.id.timeBarView).getLayoutParams().width);
        assertNull(fragment.mMediaPlayer);

        // With timeLeft set to the warning option, the next tick must create a player and play at
        // 0.9 of the option volume.
        presenter.timeLeft = GameOptions.getWarningCountdownOption();
        new TickTask(presenter).run();
        idle();
        assertEquals(GameOptions.getVolumeFraction() * .9f, shadowOf(fragment.mMediaPlayer).getLeftVolume(), 0.0001f);
    }

    @Test
    public void timeUpWithTheGoalUnmetEndsTheGameAndStoresTheScore() throws Exception {
        // The round is saved with time 0, goal 20 and score 120, so the clock is already out and
        // the goal is unmet.
        saveRound(0, 20, 120);
        startGame();
        tap(find(R.id.resumeGameView));
        // Resume restarts the clock, and 1.6 s lets a tick run with no time left.
        Thread.sleep(1600);
        idle();
        assertEquals(View.VISIBLE, find(R.id.gameOverView).getVisibility());
        ScoreDatabaseHelper scores = new ScoreDatabaseHelper(RuntimeEnvironment.getApplication());
        // The final score becomes the top high score, the save is removed and Resume greys out.
        assertEquals(120, ((com.zenlavio.wordspace.state.Ordinal) scores.getTopScores().get(0)).getValue());
        scores.close();
        assertNull(new GameSaveDatasource(RuntimeEnvironment.getApplication()).loadGame());
        assertFalse(isActive(R.id.resumeGameView));
    }

    @Test
    public void timeUpWithTheGoalMetStartsTheNextLevel() throws Exception {
        // A goal of 0 counts as met, so running out of time moves to the next level instead of
        // ending the game.
        saveRound(0, 0, 120);
        startGame();
        tap(find(R.id.resumeGameView));
        Thread.sleep(1600);
        idle();
        // The level-2 goal of 22 is shown, and the period falls from the 1000 that saveRound
        // stores to 995.
        assertEquals("22", text(R.id.goalView));
        assertEquals(View.GONE, find(R.id.gameOverView).getVisibility());
        assertEquals(995, presenter.period);
    }

    @Test
    public void aButtonPressPlaysItsSoundThroughMediaPlayerAtTheOptionVolume() {
        List<ShadowMediaPlayer> players = new LinkedList<>();
        // The listener records every MediaPlayer as it is created, so players can still be checked
        // after the fragment has moved on to a newer one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        LetterTile cat = tile(1, 0, "cat");
        // cat's 20 points equal the saved goal of 20, so scoring the word brings the goal to 0.
        cat.setPoints(20);
        saveGame(0, cat);
        startGame();
        tap(find(R.id.optionsView));
        idle();
        assertNotNull(fragment.mMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(fragment.mMediaPlayer).getState());
        // A button press plays at 0.16 of the option volume.
        assertEquals(GameOptions.getVolumeFraction() * .16f, shadowOf(fragment.mMediaPlayer).getLeftVolume(), 0.0001f);

        // A word that meets the goal plays two sounds at once; each player but the last is released.
        select("cat");
        tap(find(R.id.scoreWordView));
        idle();
        assertEquals(0, presenter.goal);
        // Every player except the newest must be in END, the state a released player is in.
        for (ShadowMediaPlayer shadow : players.subList(0, players.size() - 1)) {
            assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        }
    }
}
