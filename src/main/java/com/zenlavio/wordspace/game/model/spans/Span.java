/*
 * Base for spans, each carrying a type number fixed by its subclass.
 */
package com.zenlavio.wordspace.game.model.spans;

public abstract class Span {

    private int type;

    public Span(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
