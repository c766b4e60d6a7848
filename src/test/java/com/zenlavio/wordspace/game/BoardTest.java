/*
 * Checks the board rules end to end. Each test writes a saved game with GameTestBase.saveGame and
 * starts GameActivity so the presenter restores it. It then drives drags, taps and button presses
 * through the real views and reads the board back by column and row. Kind 2 is the kind a cell
 * reports once its tile has left it, and several tests check for it.
 */
package com.zenlavio.wordspace.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.data.GameSaveDatasource;
import com.zenlavio.wordspace.state.GameState;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.LinkedList;

/** The board rules as the running game joins them: Board, its events and GamePresenter. */
public class BoardTest extends GameTestBase {

    @Test
    public void joiningMakesAWordThatScoresOnlyWhenTheDictionaryHasIt() throws Exception {
        // The r carries a multiplier of 3, which the joined word keeps.
        LetterTile rd = new LetterTile(2, 0, "rd", 0, new LinkedList(Arrays.asList(3, 1)), false);
        // The x argument of tile is the column, so these four tiles sit in columns 1 to 4 of row
        // 0, and dragging rd to column 1 drops it onto wo.
        saveGame(0, tile(1, 0, "wo"), rd, tile(3, 0, "xq"), tile(4, 0, "zz"));
        startGame();

        // Dropping rd onto wo joins the two into one word tile in wo's cell. The dictionary check
        // runs off the UI thread, so the result is only read after awaitScoring.
        drag("rd", 1, 0);
        // A tile lifted while the word is scored, then let go with no drop, goes back.
        LetterTile xq = lift("xq", 3, 0);
        awaitScoring();
        letGo(xq);
        assertEquals("xq was lost", LetterTile.WORD, kindAt(3, 0));
        LetterTile word = tileAt(1, 0);
        assertEquals("word", word.getText());
        // The length is 2 while the text has four letters, so getLength does not count letters.
        assertEquals(2, word.getLength());
        // Worked number: "word" scores 5, as RulesTest also checks, and the r's multiplier of 3
        // raises that to 15.
        assertEquals(5 * 3, word.getPoints());
        assertEquals("rd tile left its cell", 2, kindAt(2, 0));

        // xq and zz join as well, but the dictionary lacks the result, so the joined tile keeps 0
        // points.
        drag("zz", 3, 0);
        awaitScoring();
        assertEquals("xqzz", tileAt(3, 0).getText());
        assertEquals(0, tileAt(3, 0).getPoints());
    }

    @Test
    public void aTileMovesToAnEmptyCellAndUndoPutsItBack() {
        // s is the only tile, so the undo stack ends up holding just this one move.
        saveGame(0, tile(2, 0, "s"));
        startGame();

        drag("s", 3, 2);
        assertEquals("s", tileAt(3, 2).getText());
        assertEquals(2, kindAt(2, 0));
        // The move records one action, and that lights the undo button.
        assertTrue(isActive(R.id.undoView));

        tap(find(R.id.undoView));
        idle();
        assertEquals("s", tileAt(2, 0).getText());
        assertEquals(2, kindAt(3, 2));
        // With the stack empty again, undo greys out.
        assertFalse(isActive(R.id.undoView));
    }

    @Test
    public void aDropOnAGreyedTargetSendsTheTileBack() {
        // Row 1 is full of two-letter words, so none can grow to take another letter.
        saveGame(0, tile(2, 0, "s"), tile(1, 0, "ab"), tile(1, 1, "cd"), tile(1, 2, "ef"), tile(1, 3, "gh"), tile(1, 4, "ij"));
        startGame();

        // The target in column 1 holds ab, which is greyed, so the drop is refused: s stays put,
        // ab is unchanged and no undo entry is recorded.
        drag("s", 1, 0);
        assertEquals("s", tileAt(2, 0).getText());
        assertEquals("ab", tileAt(1, 0).getText());
        assertTrue(board.getUndoStack().isEmpty());
    }

    @Test
    public void aMoveOutOfTheArrivalRowBringsANewLetter() {
        // a is the only tile in column 0, so after it moves out, any letter found there arrived
        // afterwards.
        saveGame(0, tile(0, 0, "a"));
        startGame();

        drag("a", 2, 3);
        assertEquals("a", tileAt(2, 3).getText());
        // Exactly one single lowercase letter must be counted in column 0, showing that one new
        // letter arrived to replace a.
        int letters = 0;
        for (Object slot : board.getColumnSlots(0)) {
            if (slot instanceof LetterTile) {
                letters++;
                assertTrue(((LetterTile) slot).getText().matches("[a-z]"));
            }
        }
        assertEquals(1, letters);
    }

    @Test
    public void scoreWordBanksTheSelectedWordsPoints() {
        // Worked number: cat carries 3 points and the saved score is 10, so banking the word
        // should give 13.
        LetterTile cat = tile(1, 0, "cat");
        cat.setPoints(3);
        saveGame(10, cat);
        startGame();
        // Score Word stays greyed until a word is selected.
        assertFalse(isActive(R.id.scoreWordView));

        select("cat");
        assertTrue(tileAt(1, 0).isSelected());
        assertTrue(isActive(R.id.scoreWordView));

        tap(find(R.id.scoreWordView));
        idle();
        assertEquals(13, presenter.getScore());
        // The goal, saved as 20, drops by the 3 banked points to 17.
        assertEquals(17, presenter.goal);
        // The banked word leaves its cell, and since nothing is selected any more the button greys
        // again.
        assertEquals(2, kindAt(1, 0));
        assertFalse(isActive(R.id.scoreWordView));
    }

    @Test
    public void clearScattersTheSelectedWordsLettersOnePerFreeCell() {
        // Clear is only lit once a word is selected.
        saveGame(0, tile(1, 0, "cat"));
        startGame();
        select("cat");
        assertTrue(isActive(R.id.removePhraseView));

        tap(find(R.id.removePhraseView));
        idle();
        StringBuilder letters = new StringBuilder();
        // All six columns are searched because the letters may land in any free cell, and every
        // tile found must be a single letter.
        for (int column = 0; column < 6; column++) {
            for (Object slot : board.getColumnSlots(column)) {
                if (slot instanceof LetterTile) {
                    assertEquals(1, ((LetterTile) slot).getLength());
                    letters.append(((LetterTile) slot).getText());
                }
            }
        }
        // Sorting makes the check independent of where each letter landed: together the letters
        // must be exactly a, c and t.
        char[] sorted = letters.toString().toCharArray();
        Arrays.sort(sorted);
        assertEquals("act", new String(sorted));
    }


    @Test
    public void leavingSavesTheGameAndTheNextStartRestoresItWithResume() {
        LetterTile cat = tile(1, 0, "cat");
        cat.setPoints(3);
        // Score 40, cat with 3 points and s are saved. Resume starts play, and moving s adds one
        // undo action.
        saveGame(40, cat, tile(2, 0, "s"));
        startGame();
        tap(find(R.id.resumeGameView));
        drag("s", 3, 1);

        // Tearing the activity down is what writes the save read back here: two tiles, a score of
        // 40 and the one move.
        controller.pause().stop().destroy();
        GameState saved = new GameSaveDatasource(RuntimeEnvironment.getApplication()).loadGame();
        assertEquals(40, saved.getScore());
        assertEquals(2, saved.getPhraseAreaList().size());
        assertEquals(1, saved.getActionList().size());

        // A fresh start restores the undo history as well, so undo still returns s to its saved
        // cell.
        startGame();
        assertEquals("cat", tileAt(1, 0).getText());
        assertEquals(3, tileAt(1, 0).getPoints());
        assertEquals("s", tileAt(3, 1).getText());
        assertEquals(40, presenter.getScore());
        assertTrue(isActive(R.id.resumeGameView));
        tap(find(R.id.undoView));
        idle();
        assertEquals("s", tileAt(2, 0).getText());
    }

    @Test
    public void aSaveOfAnotherVersionStartsAFreshGame() {
        saveGame(40, tile(1, 0, "cat"));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        String save = preferences.getString("GameSaveDatasource.GAME_SAVE", null);
        // The stored JSON is edited so that its version field reads 6 instead of 7, and the game
        // must then discard the save.
        preferences.edit().putString("GameSaveDatasource.GAME_SAVE", save.replace("\"version\":7", "\"version\":6")).apply();

        startGame();
        // The fresh board shows the default first arrival, wo, which is the same one
        // GameScreenTest expects when there is no save.
        assertEquals("wo", tileAt(0, 0).getText());
        assertEquals(2, kindAt(1, 0));
        assertEquals(0, presenter.getScore());
        assertFalse(isActive(R.id.resumeGameView));
    }
}
