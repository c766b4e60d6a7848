/*
 * Checks game rules that need no running screen: word length tiers and scores from WordScoring,
 * how slider ticks map to options in GameOptions, and the suffixes Ordinal adds to ranks. Each
 * test walks a table of inputs with their expected outputs and asserts them one row at a time. The
 * Robolectric runner supplies the Android Context that the Ordinal check formats with.
 */
package com.zenlavio.wordspace;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zenlavio.wordspace.state.Ordinal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the jobs rest on: word tiers and scores, option stops and rank suffixes. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void wordLengthsGroupIntoTiersAndScoreByLength() {
        // Each pair is {word length, expected tier}, and the word is the alphabet cut to that
        // length, so only its length varies. The pairs sit on boundaries: 8 and 9 fall in
        // different tiers, 14 and 25 share tier 5, and 26 moves to 6.
        int[][] tiers = {{2, 1}, {3, 2}, {8, 3}, {9, 4}, {14, 5}, {25, 5}, {26, 6}};
        for (int[] tier : tiers) {
            assertEquals("tier of " + tier[0], tier[1], WordScoring.lengthTier("abcdefghijklmnopqrstuvwxyz".substring(0, tier[0])));
        }
        // Scores are checked at single points only, and these fix values that other tests rely on,
        // such as the level-2 goal of 22 that GameScreenTest expects after a level is won.
        assertEquals(0, WordScoring.wordScore("a"));
        assertEquals(5, WordScoring.wordScore("word"));
        assertEquals(10000, WordScoring.wordScore("abcdefghijklmn"));
        assertEquals(60000, WordScoring.wordScore("abcdefghijklmnop"));
        assertEquals(-10, WordScoring.triangularPenalty("words"));
        assertEquals(22, WordScoring.levelGoal(2));
    }

    @Test
    public void onlyTheSlidersStopsMapToOptions() {
        // Pairs are {slider tick, expected option}. The last pair sets 500, which is not one of
        // the listed stops, and expects 7, the option left by the 939 set before it.
        int[][] warnings = {{62, 0}, {354, 3}, {646, 5}, {939, 7}, {500, 7}};
        for (int[] warning : warnings) {
            GameOptions.setWarningCountdownTick(warning[0]);
            assertEquals(warning[1], GameOptions.getWarningCountdownOption());
        }
        // The count options climb over five stops, and the last stop, 939, gives -1.
        int[][] counts = {{62, 1}, {237, 10}, {412, 20}, {588, 50}, {763, 100}, {939, -1}};
        for (int[] count : counts) {
            GameOptions.setHighScoresTick(count[0]);
            assertEquals(count[1], GameOptions.getHighScoresOption());
        }
        // The top volume stop, 939, gives the full fraction of 1.
        GameOptions.setVolumeTick(939);
        assertEquals(1f, GameOptions.getVolumeFraction(), 0f);
    }

    @Test
    public void ranksTakeTheirEnglishSuffix() {
        Context context = RuntimeEnvironment.getApplication();
        // The list covers the teen exception: 11, 12, 13 and 111 take "th", while 21 and 102 take
        // the suffix of their last digit.
        int[] numbers = {1, 2, 3, 4, 11, 12, 13, 21, 102, 111};
        String[] expected = {"1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "102nd", "111th"};
        for (int i = 0; i < numbers.length; i++) {
            assertEquals(expected[i], new Ordinal(numbers[i], 0).formatNumber(context));
        }
    }
}
