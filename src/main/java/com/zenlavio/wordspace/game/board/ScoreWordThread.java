package com.zenlavio.wordspace.game.board;

import android.os.Handler;
import android.os.Looper;

import com.zenlavio.wordspace.ThisApplication;
import com.zenlavio.wordspace.WordScoring;
import com.zenlavio.wordspace.data.WordDatabaseHelper;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;

/**
 * Checks the word against the dictionary off the UI thread and then hands the points to it.
 */
class ScoreWordThread extends Thread {

    final Board board;
    final LetterTile word;

    ScoreWordThread(Board board, LetterTile word) {
        this.board = board;
        this.word = word;
    }

    @Override
    public void run() {
        String text = word.getText();
        int points = 0;
        // Single letters are never looked up and always score 0.
        if (text.length() > 1) {
            // score word only if it is in the dictionary
            WordDatabaseHelper helper = new WordDatabaseHelper(ThisApplication.getAppContext());
            if (helper.containsWord(text)) {
                int base = WordScoring.wordScore(text);
                // The base score is multiplied by the tile's own multiplier.
                points = base * word.getMultiplier();
            }
            helper.close();
        }
        // The tile and the board are changed only on the UI thread.
        new Handler(Looper.getMainLooper()).post(new ScoreWordTask(board, word, points, WordScoring.lengthIndex(text)));
    }
}
