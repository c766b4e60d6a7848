package com.zenlavio.wordspace.game.model.spans;

import com.zenlavio.wordspace.game.model.tiles.LetterTile;

public class WordSpan extends Span {

    private LetterTile start;
    private LetterTile end;
    private int index;
    private int offset;

    /**
     * Fixes type 2. index and offset are kept as given.
     */
    public WordSpan(LetterTile start, LetterTile end, int i, int o) {
        super(2);
        this.start = start;
        this.end = end;
        this.index = i;
        this.offset = o;
    }

    public LetterTile getStart() {
        return start;
    }

    public LetterTile getEnd() {
        return end;
    }

    public int getIndex() {
        return index;
    }

    public int getOffset() {
        return offset;
    }

}
