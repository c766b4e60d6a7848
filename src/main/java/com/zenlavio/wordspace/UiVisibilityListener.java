/*
 * Forwards each system UI visibility change to the activity's hideSystemUi, hiding again any bars
 * the system shows.
 */
package com.zenlavio.wordspace;

import android.view.View;

class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final FullscreenActivity activity;

    UiVisibilityListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int i) {
        activity.hideSystemUi();
    }
}
