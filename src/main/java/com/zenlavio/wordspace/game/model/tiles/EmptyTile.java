/*
 * One-row tile of kind EMPTY marking a free cell at column x, row y.
 */
package com.zenlavio.wordspace.game.model.tiles;

public class EmptyTile extends Tile {

    public EmptyTile(int x, int y) {
        super(EMPTY, 1, x, y);
    }

}
