/*
 * Lists what the presenter asks of its screen. Most update methods take a flag that is true for
 * live changes during play, where the view may animate, and false when values are restored or
 * reset.
 */
package com.zenlavio.wordspace.game;

import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;

public interface GameView {
    GamePresenter getPresenter();

    void setTimer(int time, int rate, boolean animate);

    void updateGoal(int goal, int level, boolean animate);

    void updateScores(int score, boolean animate);

    void updateScore(int score, boolean gained, int points);

    void saveScore(int score);

    void clearDialogContainer();

    void showPauseDialog(boolean active);

    void applyLetterTile(LetterTile tile);

    void showLetterTile(LetterTile tile);

    void refreshScores(boolean next, boolean high);

    void refreshRows();

    void detachAreas();

    void loadTopScores();

    void buildBoard();

    void playSound(int id);

    void showPlacement(Tile tile, float relX);
}
