package com.zenlavio.wordspace.game.views;

import android.view.DragEvent;
import android.view.View;

import com.zenlavio.wordspace.wrappers.ValueHolder;
import com.zenlavio.wordspace.game.model.tiles.LetterTile;

// слушатель перетаскивания фишек над PlayView
class DragListener implements View.OnDragListener {
    final PlayView view;

    DragListener(final PlayView view) {
        this.view = view;
    }

    /**
     * Action codes are DragEvent constants: 1 started, 2 location, 3 drop, 4 ended, 6 exited.
     */
    @Override
    public boolean onDrag(View target, DragEvent ev) {
        LetterTile t = (LetterTile) ev.getLocalState();
        switch (ev.getAction()) {
            case 1:
                view.cancelled = false;
                // Position -1, -1 means no pointer over the view.
                view.game.onDrag(-1.0f, -1.0f);
                break;
            case 2:
                view.game.onDrag(ev.getX(), ev.getY());
                break;
            case 3:
                if (!view.cancelled) {
                    view.game.dropTile(t, ev.getX(), ev.getY());
                    // The timer is cleared after a drop so that the ended event skips cancelDrag.
                    view.game.clearRoundTimer();
                    view.events.post(new ValueHolder(3));
                }
                break;
            case 4:
                // An ended event with the timer still running means no drop happened, so the tile
                // goes back to its column.
                if (!view.game.isRoundTimerCleared()) {
                    view.game.refreshColumn(t.getX());
                }
                break;
            case 6:
                view.game.onDrag(-1.0f, -1.0f);
                break;
        }
        return true;
    }
}
