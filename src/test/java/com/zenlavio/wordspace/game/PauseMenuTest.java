/*
 * Exercises the pause menu and its sub-dialogs over a running game. Pausing saves the game and
 * freezes the clock, New Game asks before restarting, and the option sliders snap to their stops
 * and store their ticks. How to Play and High Scores open, and Back closes them. Buttons are
 * pressed with GameTestBase.tap, and sliders are moved with slide, which sets the progress and
 * then calls the stop-tracking callback by hand.
 */
package com.zenlavio.wordspace.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenlavio.wordspace.GameOptions;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.data.GameSaveDatasource;
import com.zenlavio.wordspace.data.ScoreDatabaseHelper;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The pause menu and its sub-dialogs, over the running game. */
public class PauseMenuTest extends GameTestBase {

    @Test
    public void pauseSavesAndShowsTheMenuOverTheBlurredBoardAndResumeRestartsTheClock() throws Exception {
        saveGame(0, tile(1, 0, "cat"));
        startGame();
        // Resume comes first, so the clock is running and the menu is gone before pause is tested.
        tap(find(R.id.resumeGameView));
        idle();
        ViewGroup dialogs = find(R.id.dialogContainer);
        assertEquals(0, dialogs.getChildCount());
        GameSaveDatasource saves = new GameSaveDatasource(RuntimeEnvironment.getApplication());
        // Clears the save, so the one read after pausing can only have come from the pause.
        saves.saveGame(null);

        tap(find(R.id.pauseView));
        idle();
        assertEquals(1, dialogs.getChildCount());
        // The menu's background becomes a bitmap of the blurred board.
        assertTrue(dialogs.getChildAt(0).findViewById(R.id.mainView).getBackground() instanceof BitmapDrawable);
        assertEquals("cat", ((LetterTile) saves.loadGame().getPhraseAreaList().get(0)).getText());
        assertTrue(isActive(R.id.resumeGameView));
        // Profiles stays greyed. The tap on it must not resume play, so timeLeft stays the same
        // over the next 1.5 s.
        assertFalse(isActive(R.id.profilesView));
        tap(find(R.id.profilesView));
        int time = presenter.timeLeft;
        Thread.sleep(1500);
        idle();
        assertEquals(time, presenter.timeLeft);

        // Resume removes the menu and restarts the clock, so 1.5 s later less time is left.
        tap(find(R.id.resumeGameView));
        Thread.sleep(1500);
        idle();
        assertEquals(0, dialogs.getChildCount());
        assertTrue(presenter.timeLeft < time);
    }

    @Test
    public void newGameAsksWhileAGameRunsAndRestartsOnYes() {
        saveGame(30, tile(1, 0, "cat"));
        startGame();
        View menu = find(R.id.dialogView);

        // While a game runs, New Game hides the menu behind a question. No brings the menu back
        // and leaves the board as it was.
        tap(find(R.id.newGameView));
        idle();
        assertEquals(View.GONE, menu.getVisibility());
        tap(find(R.id.noView));
        idle();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("cat", tileAt(1, 0).getText());

        tap(find(R.id.newGameView));
        // Yes clears the board and the score and deals five new single letters into column 0.
        tap(find(R.id.yesView));
        idle();
        assertEquals(0, ((ViewGroup) find(R.id.dialogContainer)).getChildCount());
        assertEquals(2, kindAt(1, 0));
        assertEquals(0, presenter.getScore());
        for (int row = 0; row < 5; row++) {
            assertTrue(tileAt(0, row).getText().matches("[a-z]"));
        }
    }

    @Test
    public void optionSlidersSnapToTheirStopsAndStoreTheirTicks() {
        // Three scores are stored, so that cutting the list down to one shows that only the best
        // is kept.
        addScores(10, 20, 30);
        startGame();
        tap(find(R.id.optionsView));
        idle();

        // A progress of 300 snaps to the nearest stop, 354, which is option 3. 990 snaps down to
        // the top stop, 939.
        slide(R.id.warningCountdownView, 300);
        assertEquals(354, GameOptions.getWarningCountdownTick());
        assertEquals(3, GameOptions.getWarningCountdownOption());
        slide(R.id.volumeLevelView, 990);
        assertEquals(939, GameOptions.getVolumeTick());
        // A progress of 100 snaps to the first stop, a limit of one score. That trims the database
        // to a single entry, and 30, the best of the three, shows as the next score.
        slide(R.id.highScoreMaxView, 100);
        assertEquals(1, GameOptions.getHighScoresOption());
        ScoreDatabaseHelper scores = new ScoreDatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(1, scores.getTopScores().size());
        scores.close();
        assertEquals("30", text(R.id.nextScoreView));

        // Back closes the options dialog and removes its sliders from the view tree.
        tap(find(R.id.backView));
        idle();
        assertNull(find(R.id.volumeLevelView));
    }

    @Test
    public void howToPlayShowsItsTextAndBackReturnsToTheMenu() {
        startGame();
        tap(find(R.id.howToPlayView));
        idle();
        // How to Play replaces the menu with its text. Back removes the text and shows the menu
        // again.
        assertEquals(controller.get().getString(R.string.how_to_play_text_1), ((TextView) find(R.id.text1View)).getText().toString());
        tap(find(R.id.backView));
        idle();
        assertNull(find(R.id.text1View));
        assertEquals(View.VISIBLE, find(R.id.dialogView).getVisibility());
    }

    @Test
    public void highScoresListBestFirstAndResetClearsThemAfterAsking() {
        // The scores are added out of order to show that the list is sorted best first: 300, then
        // 120 and 50.
        addScores(50, 300, 120);
        startGame();
        tap(find(R.id.highScoresView));
        idle();
        // First place has views of its own, while the other places are joined with newlines into
        // one prefix view and one score view.
        assertEquals("1st", ((TextView) find(R.id.firstPrefixView)).getText().toString());
        assertEquals("300", ((TextView) find(R.id.firstHighScoreView)).getText().toString());
        View list = (View) find(R.id.firstHighScoreView).getParent();
        assertEquals("2nd\n3rd", ((TextView) list.findViewById(R.id.prefixesView)).getText().toString());
        assertEquals("120\n50", ((TextView) list.findViewById(R.id.highScoresView)).getText().toString());

        // Reset asks first. Yes empties the database, removes the list and greys out the High
        // Scores button.
        tap(find(R.id.resetHighScoresView));
        idle();
        View confirmation = (View) find(R.id.yesView).getParent();
        assertEquals(controller.get().getString(R.string.confirm_reset_high_scores),
                ((TextView) confirmation.findViewById(R.id.textView)).getText().toString());
        tap(find(R.id.yesView));
        idle();
        ScoreDatabaseHelper scores = new ScoreDatabaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, scores.getTopScores().size());
        scores.close();
        assertNull(find(R.id.firstPrefixView));
        assertFalse(isActive(R.id.highScoresView));
    }

    private void slide(int slider, int progress) {
        // setProgress does not call onStopTrackingTouch, so it is called by hand to apply the
        // value.
        SeekBar bar = find(slider).findViewById(R.id.seekbar);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }
}
