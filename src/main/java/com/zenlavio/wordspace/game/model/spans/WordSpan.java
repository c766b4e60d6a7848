/*
 * Span of type 2 that records a start and an end letter tile, together with a row and a point
 * count supplied by the caller. All four are read-only after construction, and none is derived
 * inside the class.
 */
package com.zenlavio.wordspace.game.model.spans;

import com.zenlavio.wordspace.game.model.tiles.LetterTile;

public class WordSpan extends Span {

    private LetterTile start;
    private LetterTile end;
    private int prevRow;
    private int prevPoints;

    /**
     * Fixes type 2. prevRow and prevPoints are kept as given.
     */
    public WordSpan(LetterTile start, LetterTile end, int prevRow, int prevPoints) {
        super(2);
        this.start = start;
        this.end = end;
        this.prevRow = prevRow;
        this.prevPoints = prevPoints;
    }

    public LetterTile getStart() {
        return start;
    }

    public LetterTile getEnd() {
        return end;
    }

    public int getPrevRow() {
        return prevRow;
    }

    public int getPrevPoints() {
        return prevPoints;
    }

}
