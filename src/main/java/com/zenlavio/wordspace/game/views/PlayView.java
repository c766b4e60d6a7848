/*
 * Layout that hands drag events over itself to a DragListener. The listener reaches the board
 * singleton, the default EventBus and the cancelled flag through this view's package-private
 * fields. cancel sets the flag so a drop is ignored, and the next drag start resets it.
 */
package com.zenlavio.wordspace.game.views;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenlavio.wordspace.game.board.Board;

public class PlayView extends RelativeLayout {

    Board board;
    EventBus events;
    boolean cancelled;

    public PlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Set up before board is assigned; the listener reads view.board only when events arrive.
        setupDragListener();
        board = Board.getInstance();
        events = EventBus.getDefault();
    }

    public void setupDragListener() {
        setOnDragListener(new DragListener(this));
    }

    public void cancel() {
        cancelled = true;
    }
}
