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

    @Override
    public boolean onDrag(View target, DragEvent ev) {
        LetterTile t = (LetterTile) ev.getLocalState();
        switch (ev.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                view.cancelled = false;
                // Position -1, -1 means no pointer over the view.
                view.board.onDrag(-1.0f, -1.0f);
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                view.board.onDrag(ev.getX(), ev.getY());
                break;
            case DragEvent.ACTION_DROP:
                if (!view.cancelled) {
                    view.board.dropTile(t, ev.getX(), ev.getY());
                    // The drag is cleared after a drop so that the ended event skips refreshColumn.
                    view.board.clearDrag();
                    view.events.post(new ValueHolder(3));
                }
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                // An ended event with the drag not cleared means no drop happened, so the tile
                // goes back to its column.
                if (!view.board.isDragCleared()) {
                    view.board.refreshColumn(t.getX());
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                view.board.onDrag(-1.0f, -1.0f);
                break;
        }
        return true;
    }
}
