/*
 * Reacts to gestures found by a phrase's GestureDetector: the first scroll starts both a board
 * drag and a system drag, and a first single tap toggles the phrase's selection on the board. Both
 * paths go through claimAction, so whichever gesture comes first wins.
 */
package com.zenlavio.wordspace.game.views.areaviews;

import android.content.ClipData;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zenlavio.wordspace.wrappers.PhraseWrapper;

class PhraseGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhraseAreaView phraseArea;

    PhraseGestureListener(PhraseAreaView phraseAreaView) {
        super();
        phraseArea = phraseAreaView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scroll callbacks repeat as the finger moves; only the first one, while actionState is
        // still 0, starts the drag.
        if (phraseArea.claimAction(2)) {
            //hide phrase and start dragging
            phraseArea.phraseText.setVisibility(View.GONE);
            phraseArea.shadowText.setVisibility(View.GONE);
            phraseArea.board.startDrag(phraseArea.phrase);
            phraseArea.eventBus.post(new PhraseWrapper(phraseArea.phrase));
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(phraseArea.shadowText);
            // The phrase is passed as the drag's local state, so drag listeners can get the tile
            // without reading the empty clip data.
            phraseArea.shadowText.startDrag(dragData, shadowBuilder, phraseArea.phrase, 0);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Taps only act when x is positive. Tapping a selected phrase passes null to setSelected.
        if (phraseArea.claimAction(1) && phraseArea.phrase.getX() > 0)
            phraseArea.board.setSelected(phraseArea.phrase.isSelected() ? null : phraseArea.phrase, true);

        return true;
    }

}
