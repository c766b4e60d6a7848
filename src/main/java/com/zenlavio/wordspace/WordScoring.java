/*
 * Holds the game's scoring rules as static functions of word length and level. Word length sets a
 * tier, a point value that grows steeply, and index-based penalties. The level sets a goal and a
 * reward factor.
 */
package com.zenlavio.wordspace;

import java.util.LinkedList;
import java.util.List;

public class WordScoring {
    public static int levelGoal(int level) {
        // Level 1 needs 20, and each level adds two more.
        return 18 + level * 2;
    }

    public static int lengthTier(String word) {
        int length = word.length();
        switch (length) {
            case (0):
            case (1):
            case (2): return 1;
            case (3):
            case (4):
            case (5): return 2;
            case (6):
            case (7):
            case (8): return 3;
            case (9):
            case (10):
            case (11): return 4;
            case (12):
            case (13):
            case (14): return 5;
            // Lengths 15 to 25 stay at tier 5; only words longer than 25 reach tier 6.
            default: if (length > 25) { return 6; }
                else { return 5; }
        }
    }

    public static int lengthIndex(String word) {
        return word.length() - 1;
    }

    /**
     * A three-letter word gives -2.
     */
    public static int negativeLengthIndex(String word) {
        return -lengthIndex(word);
    }

    public static int triangularPenalty(String word) {
        // With n the length less one, returns minus the nth triangular number: five letters give n
        // = 4 and -10.
        int length = lengthIndex(word);
        return -length * (length+1) / 2;
    }

    public static int wordLength(String str) {
        return str.length();
    }

    public static int wordScore(String word) {
        int wordLength = word.length();
        switch (wordLength) {
            case (1): return 0;
            case (2): return 1;
            case (3): return 3;
            case (4): return 5;
            case (5): return 10;
            case (6): return 25;
            case (7): return 50;
            case (8): return 100;
            case (9): return 200;
            case (10): return 500;
            case (11): return 1000;
            case (12): return 2000;
            case (13): return 5000;
            case (14): return 10000;
            // From 15 letters on, each extra letter adds 10000: 15 letters give 50000 and 16 give
            // 60000.
            default: return 50000 + 10000 * (wordLength - 15);
        }
    }

    /**
     * Always returns a single factor: 1 below level 2, 2 for levels 2 to 4, 3 from level 5 on.
     */
    public static List rewardFactors(int level) {
        List list = new LinkedList();
        if (level < 2) {
            list.add(1);
        } else if (level < 5) {
            list.add(2);
        } else {
            list.add(3);
        }
        return list;
    }
}
