package com.zenlavio.wordspace.wrappers;

import com.zenlavio.wordspace.game.model.tiles.Tile;

/**
 * Pairs a Tile with a float weight; neither can change after construction.
 */
public class WeightedItem {

    private Tile action;
    private float weight;

    public WeightedItem(Tile action, float weight) {

        this.action = action;
        this.weight = weight;
    }

    public Tile getAction() {

        return action;
    }

    public float getWeight() {

        return weight;
    }
}
