/*
 * Span of type 1 linking a start and an end letter tile. Both are stored as given and are only
 * read back through the getters.
 */
package com.zenlavio.wordspace.game.model.spans;

import com.zenlavio.wordspace.game.model.tiles.LetterTile;

public class PairSpan extends Span {

    private LetterTile start;
    private LetterTile end;

    public PairSpan(LetterTile start, LetterTile end) {
        super(1);
        this.start = start;
        this.end = end;
    }

    public LetterTile getStart() {
        return start;
    }

    public LetterTile getEnd() {
        return end;
    }

}
