package com.zenlavio.wordspace.game.board;

import com.zenlavio.wordspace.game.model.tiles.LetterTile;

/**
 * Runs on the UI thread with what ScoreWordThread worked out, so the board changes only there.
 */
class ScoreWordTask implements Runnable {

    final Board board;
    final LetterTile word;
    final int points;
    final int timeDelta;

    ScoreWordTask(Board board, LetterTile word, int points, int timeDelta) {
        this.board = board;
        this.word = word;
        this.points = points;
        this.timeDelta = timeDelta;
    }

    @Override
    public void run() {
        word.setPoints(points);
        // Passes 0 points. The word's worth stays on the tile through setPoints, and only the time
        // change goes out.
        board.postState(0, timeDelta, false);
    }
}
