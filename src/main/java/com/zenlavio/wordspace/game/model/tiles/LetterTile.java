/*
 * Letter tile whose length in rows is WordScoring.lengthTier of its text, so merging or trimming
 * the text changes how many rows it covers. A list of integer factors travels with the text, and
 * their product, capped at 9, is the multiplier. append and removeSuffix keep text, length,
 * factors and product in step.
 */
package com.zenlavio.wordspace.game.model.tiles;

import com.zenlavio.wordspace.WordScoring;

import java.util.List;

public class LetterTile extends Tile {

    private int points;
    private String text;
    /**
     * removeSuffix removes entries at the text's trailing character indices, so this list needs at
     * least one entry per character.
     */
    private List factors;
    private boolean selected;
    /**
     * -1 means not computed yet. getMultiplier computes it on first use.
     */
    private int product = -1;

    public LetterTile(int x, int y, String text, int points, List factors,
            boolean selected) {
        
        super(WORD, WordScoring.lengthTier(text), x, y);
        
        this.text = text;
        this.points = points;
        this.factors = factors;
        this.selected = selected;
    }

    /**
     * The copy shares t's factors list object, so append or removeSuffix on either tile changes
     * both lists.
     */
    public LetterTile(LetterTile t) {
        this(t.getX(), t.getY(), t.getText(), t.getPoints(), t.getFactors(), t.isSelected());
    }

    /**
     * An empty factors list gives a product of 1.
     */
    private void recomputeProduct() {
        product = 1;
        for (int i = 0; i < factors.size(); ++i) {
            product *= ((Integer) factors.get(i)).intValue();
        }
    }

    public void setY(int y) {
        this.y = y;
    }

    /**
     * Passing placed as false leaves the placed flag unchanged.
     */
    public void setSelected(boolean selected, boolean placed) {
        this.selected = selected;
        if (placed) {
            setPlaced(true);
        }
    }

    public void setPoints(int points) {
        this.points = points;
    }

    /**
     * Merges t's text and factors into this tile and recomputes length and product. A selected t
     * makes this tile selected.
     */
    public void append(LetterTile t) {
        text = String.format("%s%s", text, t.getText());
        length = WordScoring.lengthTier(text);

        // The list is changed in place.
        factors.addAll(t.getFactors());
        recomputeProduct();

        if (t.isSelected()) {
            selected = true;
        }
    }

    
    /**
     * Cuts as many trailing characters as t2's text has. For example, "STAR" with t2 text "AR"
     * leaves "ST" and removes the factors at indices 3 and 2, after which the tile is marked
     * placed.
     */
    public void removeSuffix(LetterTile t2) {
        int size = text.length();
        String text2 = t2.getText();
        text = text.subSequence(0, text.length() - text2.length()).toString();
        length = WordScoring.lengthTier(text);

        for (int i = size - 1; i >= text.length(); --i) {
            factors.remove(i);
        }
        recomputeProduct();
        setPlaced(true);
    }

    @Override
    public String getText() {
        return text;
    }

    public int getPoints() {
        return points;
    }

    public List getFactors() {
        return factors;
    }

    /**
     * For example, factors 2 and 3 give 6, while factors 2, 3 and 2 give 12, which is capped to 9.
     */
    public int getMultiplier() {
        if (product == -1) {
            recomputeProduct();
        }
        return Math.min(product, 9);
    }

    public boolean isSelected() {
        return selected;
    }

}
