package com.zenlavio.wordspace.game.views.areaviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.game.board.Board;
import com.zenlavio.wordspace.game.model.tiles.Tile;

/**
 * Base class for all views that represent a playable area on the grid
 */
public abstract class BaseAreaView extends RelativeLayout {
    protected Board board = Board.getInstance();

    /**
     * This view is set to the width and height of a grid space,
     * and contains an inner view that represents the area
     * region (the background for the tile, for example)
     */
    protected View rootView, innerView;

    protected int backgroundRes, selectedBackgroundRes, disabledBackgroundRes;
    protected float pressedScale;

    private boolean pressed;

    /**
     * The layout must contain a view with id mainView; every layout call works on that view.
     */
    public BaseAreaView(Context context, AttributeSet attrs, int layoutRes) {
        super(context, attrs);

        View viewContainer = inflate(context, layoutRes, this);
        rootView = viewContainer.findViewById(R.id.mainView);
    }

    /**
     * Sets inner view width and height so that it has a small fixed
     * margin inside the outer view's bounds.
     * @param width     Outer view's width
     * @param height    Outer view's height
     * @param id        Inner view id
     */
    private void layoutInnerView(int width, int height, int id) {
        innerView = rootView.findViewById(id);

        // Leaves one margin on each side. For example, a 100px cell with a 5px margin gives a 90px
        // inner view.
        int varianceWidth = GameLayout.getMargin() * 2;

        LayoutParams params = (LayoutParams) innerView.getLayoutParams();
        params.width = width - varianceWidth;
        params.height = height - varianceWidth;
        innerView.setLayoutParams(params);
    }

    private void animatePress() {
        float scale = pressedScale;
        // X shrinks to pressedScale while Y always shrinks to 0.9, so wide views lose the same
        // absolute pixels on both axes.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rootView, "scaleX", 1, scale);
        scaleX.setDuration(65);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rootView, "scaleY", 1, .9f);
        scaleY.setDuration(65);

        AnimatorSet dropAnim = new AnimatorSet();
        dropAnim.play(scaleX).with(scaleY);
        dropAnim.start();
    }

    private void animateRelease() {
        float scale = pressedScale;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rootView, "scaleX", scale, 1);
        scaleX.setDuration(65);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rootView, "scaleY", .9f, 1);
        scaleY.setDuration(65);

        AnimatorSet dropAnim = new AnimatorSet();
        dropAnim.play(scaleX).with(scaleY);
        dropAnim.start();
    }

    /**
     * Load background resources according to class type
     */
    abstract void updateBackgrounds();

    /**
     * Sizes this view's container and background views and sets their position
     * @param root        Root view of the class
     * @param width     Total width of the inner and outer views
     * @param height    Total height of the inner and outer views
     * @param x             Distance from the left edge of the game table
     * @param y             Distance from the top edge of the game table
     * @param innerViewId   Id of the view nested inside.
     */
    protected void layoutView(View root, int width, int height, int x, int y, int innerViewId) {
        // Scales the 10% shrink by height/width, so the horizontal inset in pixels matches the
        // vertical one. For example, width 300 and height 100 give 1 - 0.1*100/300 ≈ 0.967.
        // Integer height*width must not make width zero, or the result is infinite.
        pressedScale = 1 - ((1 - .9f) * height / width);
        LayoutParams rootParams = (LayoutParams) root.getLayoutParams();
        rootParams.width = width;
        rootParams.height = height;
        rootParams.setMargins(x, y, 0, 0);

        root.setLayoutParams(rootParams);

        // Must run after pressedScale and root sizing, and it sets innerView, which later
        // background calls depend on.
        layoutInnerView(width, height, innerViewId);
    }

    protected void press() {
        // The pressed flag makes press and release idempotent, so repeated events don't restart
        // the animation.
        if (!pressed) {
            pressed = true;
            animatePress();
        }
    }

    public void release() {
        if (pressed) {
            pressed = false;
            animateRelease();
        }
    }

    public void deselect() {
        // Forces pressed to true so release() always plays the release animation and clears the
        // flag.
        pressed = true;
        release();

        if (getArea() != null)
            getArea().setPlaced(false);
    }

    public void deselectIfDone() {
        // getArea() must not return null here; buttons and HUD views return null, so this would
        // throw for them.
        if (getArea().isPlaced())
            deselect();
    }

    public void onPress() {
        press();
    }

    public void onRelease() {
        release();
    }

    /**
     * The game logic class object represented by this view
     */
    public abstract Tile getArea();

    public void applyDisabledBackground() {
        innerView.setBackgroundResource(disabledBackgroundRes);
    }
}
