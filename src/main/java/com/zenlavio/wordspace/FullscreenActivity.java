/*
 * Keeps the activity in sticky immersive full screen. hideSystemUi runs on every resume. The
 * listener that onCreate registers on the decor view calls it again whenever the system changes UI
 * visibility, so bars that reappear are hidden once more.
 */
package com.zenlavio.wordspace;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class FullscreenActivity extends FragmentActivity {
    private View.OnSystemUiVisibilityChangeListener uiVisibilityListener = new UiVisibilityListener(this);

    void hideSystemUi() {
        // The layout flags keep content laid out as if the bars were already gone, so showing or
        // hiding them does not reflow it.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(uiVisibilityListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }
}
