package com.zenlavio.wordspace.game.model;

/**
 * A run of rows in a column: the first row and how many rows it covers.
 */
public class Range {

    private int start;
    private int length;

    public Range(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    /**
     * Only the start can be moved; the length stays as it was built.
     */
    public void setStart(int start) {
        this.start = start;
    }
}
