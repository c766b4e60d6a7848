/*
 * Keeps one five-row column as two lists: cells holds the fixed empty tile for each row, and slots
 * holds what currently occupies each row. In slots, a letter tile sits at its top row, the rows it
 * covers below hold null, and a free row holds its empty tile. Placing and removing tiles rewrite
 * slots and set the dirty flag, which stays set until setDirty(false). The lookup methods walk
 * slots to find the tile covering a row, count or index free rows, pick a random free row, and
 * measure the free run around a row for findFit.
 */
package com.zenlavio.wordspace.game.board;

import com.zenlavio.wordspace.WordScoring;
import com.zenlavio.wordspace.game.model.Range;
import com.zenlavio.wordspace.game.model.tiles.EmptyTile;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BoardColumn {

    /**
     * Both lists hold exactly this many entries, because placing and removing only ever call set
     * on them.
     */
    private static final int ROWS = 5;

    /**
     * Never changes after construction, and removeTile copies its empty tiles back into slots.
     */
    private List cells;
    private boolean dirty;
    /**
     * Indexed by row. A null entry marks a row covered by a longer letter tile that starts above
     * it.
     */
    private List slots = new LinkedList();
    /**
     * Shared by every column and used only by pickRandomEmptyRow.
     */
    private static Random rand = new Random();

    public BoardColumn(int x) {
        cells = new LinkedList();
        
        // The same EmptyTile object goes into both lists, so restoring a row from cells puts back
        // the identical object.
        for (int y = 0; y < ROWS; ++y) {
            EmptyTile t = new EmptyTile(x, y);
            slots.add(t);
            cells.add(t);
        }
    }

    public void place(LetterTile t) {
        placeTile(t, true);
    }

    /**
     * Rows y to y + length - 1 of the tile must lie inside the column, or slots.set throws
     * IndexOutOfBoundsException. isPick becomes the tile's placed flag, and place passes true.
     */
    public void placeTile(LetterTile t, boolean isPick) {
        int y = t.getY();
        slots.set(y, t);

        for (int i = 1; i < t.getLength(); i++) {
            slots.set(y + i, null);
        }

        t.setPlaced(isPick);
        dirty = true;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Restores the rows without marking the empty cells placed.
     */
    public void clearTile(LetterTile t) {
        removeTile(t, false);
    }

    /**
     * Works from the tile's current y, so y must still be the row where it was placed. With isDrop
     * set, each restored cell is marked placed.
     */
    public void removeTile(LetterTile t, boolean isDrop) {
        int y = t.getY();

        for (int i = 0; i < t.getLength(); i++) {
            EmptyTile cell = (EmptyTile) cells.get(y + i);
            slots.set(y + i, cell);
            if (isDrop) {
                cell.setPlaced(true);
            }
            dirty = true;
        }
    }

    /**
     * A null slot at from, which is a covered row, does nothing, and an empty tile there makes the
     * cast throw ClassCastException. The tile is cleared before its y changes, because removal
     * reads y.
     */
    public void moveTile(int from, int to) {
        LetterTile t = (LetterTile) slots.get(from);
        if (t != null) {
            clearTile(t);
            t.setY(to);
            place(t);
        }
    }

    /**
     * Returns null when y is outside the column. For example, a length-2 tile at row 1 is returned
     * for y = 1 and for y = 2.
     */
    public Tile findTileAt(int y) {
        for (int i = 0; i < slots.size(); i++) {
            Tile t = (Tile) slots.get(i);
            if (t != null) {
                if (t.getKind() == Tile.EMPTY) {
                    if (t.getY() == y) {
                        return t;
                    }
                } else {
                    LetterTile pt = (LetterTile) t;
                    int py = pt.getY();
                    if (y >= py && y < py + pt.getLength()) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Rows outside the column count as not empty, which stops the findFit scans at the edges.
     */
    private boolean isEmptyAt(int y) {
        if (0 <= y && y < slots.size()) {
            Tile t = (Tile) slots.get(y);
            return (t != null && t.getKind() == Tile.EMPTY);
        }
        return false;
    }

    /**
     * i is zero-based among the empty rows, and the result is -1 when there are fewer than i + 1.
     * With a length-2 tile at row 0 and rows 2 to 4 empty, findNthEmpty(1) returns 3.
     */
    public int findNthEmpty(int i) {
        for (int y = 0; y < slots.size(); y++) {
            if (isEmptyAt(y)) {
                if (i == 0) {
                    return y;
                }
                i -= 1;
            } else {
                // Jumps to the tile's last covered row so the loop increment lands past it, and
                // the null covered slots are never cast.
                y += ((Tile) slots.get(y)).getLength() - 1;
            }
        }
        return -1;
    }


    /**
     * Covered rows hold null and never count.
     */
    public int countEmpty() {
        int i = 0;

        for (int y = 0; y < slots.size(); y++) {
            if (isEmptyAt(y)) {
                i += 1;
            }
        }

        return i;
    }

    /**
     * Starts at a random row and wraps around, so the first empty cell found after it is returned;
     * -1 when none is free.
     */
    public int pickRandomEmptyRow() {
        int base = slots.size();
        int r = rand.nextInt(base);

        for (int i = 0; i < base; i++) {
            int y = (r + i) % base;
            Tile t = (Tile) slots.get(y);
            if (t != null && t.getKind() == Tile.EMPTY) {
                return y;
            }
        }
        return -1;
    }

    /**
     * Grows the run of adjacent empty cells around y in both directions. With empty cells at rows 1
     * to 3 and y = 2, the result is start 1, length 3.
     */
    public Range findFit(int y, LetterTile t) {
        // sy ends on the first non-empty row above y, or on -1 at the top edge.
        int sy = y - 1;
        while (isEmptyAt(sy)) {
            sy--;
        }

        // The tile at y may be a letter tile covering several rows, so the downward scan starts
        // after its last row.
        Tile st = findTileAt(y);
        int len = st.getLength();
        int ey = y + len;
        while (isEmptyAt(ey)) {
            ey++;
        }

        int sl = ((Tile) slots.get(sy + 1)).getY();

        Tile et = findTileAt(ey - 1);
        int el = et.getY();

        // This is the total rows from the run's first tile to the end of its last tile.
        int tl = el + et.getLength() - sl;

        String word = st.getText();

        // An empty cell at y needs room for t alone. An occupied one needs the length tier of its
        // text with t's text appended, and gets null otherwise.
        if (word.length() == 0) {
            if (tl < t.getLength()) {
                return null;
            }
        } else {
            if (tl < WordScoring.lengthTier(String.format("%s%s", word, t.getText()))) {
                return null;
            }
        }

        return new Range(sl, tl);
    }

    public EmptyTile getCell(int i) {
        return (EmptyTile) cells.get(i);
    }

    /**
     * Returns the live list, so changes made through it alter the column.
     */
    public List getSlots() {
        return slots;
    }

}
