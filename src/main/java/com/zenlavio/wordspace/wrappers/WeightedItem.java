package com.zenlavio.wordspace.wrappers;

import com.zenlavio.wordspace.game.model.tiles.Tile;

/**
 * Pairs the Tile under a drag with the pointer position; neither can change after construction.
 */
public class WeightedItem {

    private Tile tile;
    private float position;

    public WeightedItem(Tile tile, float position) {

        this.tile = tile;
        this.position = position;
    }

    public Tile getTile() {

        return tile;
    }

    public float getPosition() {

        return position;
    }
}
