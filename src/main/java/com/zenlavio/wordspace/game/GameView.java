package com.zenlavio.wordspace.game;

import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;

/**
 * Presenter calls come on the handler's thread, or on the event bus main thread for events.
 */
public interface GameView {
    GamePresenter getPresenter();

    /**
     * rate is the tick period in ms; time is -1 once time is up.
     */
    void updateTime(int time, int rate, boolean animate);

    void updateHints(int hints, int level, boolean animate);

    void updateScore(int score, boolean animate);

    /**
     * gained false sets the score without showing points gained.
     */
    void showScoreGain(int score, boolean gained, int points);

    void showScore(int score);

    void showRound();

    void setResumeEnabled(boolean performEnabled);

    void addLetter(LetterTile tile);

    void removeLetter(LetterTile tile);

    void setInteractive(boolean commitActive, boolean finishActive);

    void refreshBoard();

    void refreshScore();

    void clearSelection();

    void resetBoard();

    void playEffect(int id);

    /**
     * relX is -1 when no drag position is known.
     */
    void alignTile(Tile tile, float relX);
}
