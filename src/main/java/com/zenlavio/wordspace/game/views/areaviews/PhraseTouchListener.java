/*
 * Feeds every touch to the phrase's gesture detector, then on finger-up treats any gesture that
 * was not a tap as a drag for the board to finish itself.
 */
package com.zenlavio.wordspace.game.views.areaviews;

import android.view.MotionEvent;
import android.view.View;

class PhraseTouchListener implements View.OnTouchListener {
    final PhraseAreaView phraseArea;

    PhraseTouchListener(PhraseAreaView phraseAreaView) {
        phraseArea = phraseAreaView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Runs first, so a tap claimed in onSingleTapUp on this same up event is already seen by
        // getActionIsTap below.
        phraseArea.gestureDetector.onTouchEvent(motionEvent);

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            //released without a single tap
            if (!phraseArea.getActionIsTap()) {
                phraseArea.board.startDrag(phraseArea.phrase);
                phraseArea.board.handleDragWithNoDragEvent(phraseArea.phrase);
            }
        }
        // Always consuming the event keeps the rest of the gesture coming to this listener.
        return true;
    }
}
