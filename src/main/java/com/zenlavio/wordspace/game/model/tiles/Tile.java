/*
 * Base for board cells: kind WORD for letter tiles and EMPTY for free cells, each with a column x,
 * a top row y and a length in rows. attachTo asks the board singleton for the free run, stored as
 * anchor, that would hold this tile combined with a dragged letter tile, and records the needed
 * span length with no start yet. alignSpan then positions that span from a pointer row and clamps
 * it inside the anchor. detach clears both fields.
 */
package com.zenlavio.wordspace.game.model.tiles;

import com.zenlavio.wordspace.WordScoring;
import com.zenlavio.wordspace.game.board.Board;
import com.zenlavio.wordspace.game.model.Range;

/* Тайл - это фишка со словом или пустая клетка колонки */
public class Tile {

    //фишка со словом - LetterTile
    public static final int WORD = 1;

    //пустая клетка - EmptyTile
    public static final int EMPTY = 2;

    /**
     * Every tile fetches the board singleton when it is constructed.
     */
    protected Board board = Board.getInstance();
    private Range anchor;
    private int kind;
    private boolean placed;
    private Range span;
    protected int length;
    protected int x;
    protected int y;

    public Tile(int kind, int length, int x, int y) {
        this.kind = kind;
        this.length = length;
        this.x = x;
        this.y = y;
    }

    public int getKind() {
        return kind;
    }

    //Выравнивание максимально допустимого пространства для тайла
    public Range alignSpan(float y) {
        if (span == null) {
            return null;
        }
        int spanLength = span.getLength();
        int sy = this.y;
        if (kind == Tile.EMPTY) {
            //Пустая клетка: центрируем пролёт вокруг неё
            sy -= spanLength / 2;

            if (spanLength % 2 == 0 && (y % 1) > 0.5f) {
                sy += 1;
            }
        } else {
            // For example, with tile length 2 and span length 4, extra is 2: a fraction up to 1/3
            // moves the start up by 2, up to 2/3 by 1, and beyond that by 0.
            int extra = spanLength - this.length;

            if (extra > 0) {
                //Фишка: сдвигаем пролёт в зависимости от точки внутри фишки
                float fraction = (y - this.y) / this.length;
                for (int i = 0; i < extra; i++) {
                    if (fraction <= (i + 1) / (extra + 1f)) {
                        sy -= extra - i;
                        break;
                    }
                }
            }
        }

        //Ограничиваем пролёт границами свободного места
        int minY = anchor.getStart();
        // maxY keeps the span's end inside the anchor. Because minY is applied last, a span longer
        // than the anchor starts at the anchor's start.
        int maxY = anchor.getStart() + anchor.getLength() - spanLength;

        int y2 = Math.min(sy, maxY);
        y2 = Math.max(y2, minY);
        // The stored span object is changed and returned, not copied.
        span.setStart(y2);

        return span;
    }

    /**
     * The span length uses this tile's text followed by t's text, so for an empty cell it is just
     * t's length tier.
     */
    public void attachTo(LetterTile t) {
        anchor = board.findFit(this, t);

        if (anchor == null) {
            span = null;
        } else {
            int spanLength = WordScoring.lengthTier(String.format("%s%s",
                    getText(), t.getText()));

            //позиция пролёта задаётся позже в alignSpan
            span = new Range(-1, spanLength);
        }
    }

    /**
     * Compares only the column and the top row, not kind or length.
     */
    public boolean isSamePosition(Tile t) {
        return (t != null && t.getX() == x && t.getY() == y);
    }

    public int getLength() {
        return length;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isPlaced() {
        return placed;
    }

    public void setPlaced(boolean placed) {
        this.placed = placed;
    }

    public void detach() {
        anchor = null;
        span = null;
    }

    public boolean isAttached() {
        return (anchor != null);
    }

    /**
     * Needs an attached tile, since span is null otherwise.
     */
    public int getSpanStart() {
        return span.getStart();
    }

    /**
     * Overridden by LetterTile, so an empty cell adds no text to a combined word.
     */
    public String getText() {
        return "";
    }
}
