/*
 * Shows one empty grid space as a one-cell square with a background drawable, and lets callers
 * swap that background back or hide the space.
 */
package com.zenlavio.wordspace.game.views.areaviews;

import android.content.Context;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.model.tiles.EmptyTile;
import com.zenlavio.wordspace.game.model.tiles.Tile;

/**
 * A view/logical tile combination representing a space in the grid
 */
public class SpaceAreaView extends BaseAreaView {
    private EmptyTile space;

    public SpaceAreaView(Context context, EmptyTile space) {
        super(context, null, R.layout.view_space);

        this.space = space;
        // Passes the tile's Y first and its X second; inside layoutSpace the first becomes the
        // left margin through cellSpan and the second the top margin through tileSpanWithGap.
        layoutSpace(space.getY(), space.getX());
        updateBackgrounds();
    }

    private void layoutSpace(int x, int y) {
        int size = GameLayout.scaleByCell(1);
        layoutView(rootView, size, size, GameLayout.cellSpan(x), GameLayout.tileSpanWithGap(y), R.id.innerView);
    }

    @Override
    protected void updateBackgrounds() {
        backgroundRes = R.drawable.space;
        disabledBackgroundRes = R.drawable.space_disabled;
    }

    @Override
    public Tile getArea() {
        return space;
    }

    public void resetBackground() {
        // Puts back the normal drawable after applyDisabledBackground or any other background
        // change.
        innerView.setBackgroundResource(backgroundRes);
    }

    /**
     * Hides the space under a letter tile; revealTile shows it again.
     */
    public void cover() {
        setVisibility(GONE);
    }


}
