/*
 * Holds one saved game's counters together with its word tiles and its action list, and converts
 * to and from JSON through GameJson: toString writes the state and fromJson reads it back.
 * collectPhraseAreas builds the tile list from board columns, keeping only word tiles. The class
 * has getters only, so each value is fixed by the constructor.
 */
package com.zenlavio.wordspace.state;

import com.zenlavio.wordspace.game.board.BoardColumn;
import com.zenlavio.wordspace.game.model.tiles.Tile;
import com.zenlavio.wordspace.util.GameJson;

import java.util.LinkedList;
import java.util.List;

public class GameState {

    private int time;
    private int timerUnit;
    private int round;
    private int goal;
    private int score;
    private int rewardLevel;
    /**
     * Each entry must be a LetterTile, because GameJson casts every entry to LetterTile when
     * writing the list.
     */
    private List phraseAreaList;
    /**
     * Holds Span objects; only type 1 (PairSpan) and type 2 (WordSpan) entries are written,
     * others are dropped.
     */
    private List actionList;

    public GameState(
            int time,
            int timerUnit,
            int round,
            int goal,
            int score,
            int rewardLevel,
            List phraseAreaList,
            List actionList
    ) {
        this.time = time;
        this.timerUnit = timerUnit;
        this.round = round;
        this.goal = goal;
        this.score = score;
        this.rewardLevel = rewardLevel;
        this.phraseAreaList = phraseAreaList;
        this.actionList = actionList;
    }

    /**
     * Returns null for null input; otherwise it returns whatever GameJson.parse gives, which is
     * also null when the JSON's version is not 7 or reading fails.
     */
    public static GameState fromJson(final String json) {
        return null != json ? GameJson.parse(json) : null;
    }

    /**
     * Scans every tile of every column in order; null slots are skipped and the result keeps
     * column order.
     */
    public static List collectPhraseAreas(List columns) {
        List phraseList = new LinkedList();

        for (int i = 0; i < columns.size(); i++) {

            // Each element of columns must be a BoardColumn, as this cast requires.
            List slots = ((BoardColumn) columns.get(i)).getSlots();

            for (int j = 0; j < slots.size(); j++) {

                Tile letter = (Tile) slots.get(j);

                // Only tiles of kind Tile.WORD are kept; tiles of other kinds in the same slots
                // are passed over.
                if (null != letter && letter.getKind() == Tile.WORD) {

                    phraseList.add(letter);
                }
            }
        }

        return phraseList;
    }

    public int getTime() {

        return time;
    }

    public int getTimerUnit() {

        return timerUnit;
    }

    public int getRound() {

        return round;
    }

    public int getGoal() {

        return goal;
    }

    public int getScore() {

        return score;
    }

    public int getRewardLevel() {

        return rewardLevel;
    }

    public List getPhraseAreaList() {

        return phraseAreaList;
    }

    public List getActionList() {

        return actionList;
    }

    @Override
    public String toString() {

        // Produces the same JSON that fromJson accepts, so toString output can be stored and read
        // back.
        return GameJson.toJson(this);
    }
}
