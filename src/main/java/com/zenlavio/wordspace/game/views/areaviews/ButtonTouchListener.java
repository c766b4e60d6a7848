/*
 * Turns raw touches on an active ButtonAreaView into the press and release animations, a bus post
 * on press, and the button's direct action on release.
 */
package com.zenlavio.wordspace.game.views.areaviews;

import android.view.MotionEvent;
import android.view.View;

import com.zenlavio.wordspace.wrappers.ValueHolder;

class ButtonTouchListener implements View.OnTouchListener {
    final ButtonAreaView buttonArea;

    ButtonTouchListener(ButtonAreaView buttonAreaView) {
        buttonArea = buttonAreaView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false for an inactive button leaves the event unconsumed, so the later events
        // of that gesture do not come here.
        if (!buttonArea.isActive)
            return false;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                buttonArea.press();

                if (buttonArea.points > 0)
                    buttonArea.eventBus.post(new ValueHolder(1));
                break;

            case MotionEvent.ACTION_UP:
                // Restores the normal background before the action runs; release then reverses the
                // press animation.
                buttonArea.innerView.setBackgroundResource(buttonArea.backgroundRes);

                buttonArea.runDirectAction();
                buttonArea.release();
                break;

            case MotionEvent.ACTION_CANCEL:
                // A parent that takes over the gesture sends a cancel: release, with no action.
                buttonArea.innerView.setBackgroundResource(buttonArea.backgroundRes);
                buttonArea.release();
                break;
        }
        return true;
    }
}
