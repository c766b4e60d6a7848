package com.zenlavio.wordspace.splash;

import android.content.Intent;

import com.zenlavio.wordspace.ThisApplication;
import com.zenlavio.wordspace.game.GameActivity;

/**
 * Runnable used once all the logo letters have been animated in and it's time to launch the game.
 */
class LaunchGameRunnable implements Runnable {
    final SplashFragment fragment;

    /**
     * Save fragment to be able to launch from it.
     * 
     * @param fragment
     *            The fragment providing the logo visuals.
     */
    LaunchGameRunnable(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() { // Launch only while the fragment is in a state that allows it
        // Starting the activity and finishing the host need the fragment attached; otherwise this
        // does nothing.
        if (fragment.isAdded()) {
            Intent intent = new Intent(ThisApplication.getAppContext(), GameActivity.class);
            // No launch animation here, and overridePendingTransition below removes the exit
            // transition too, so the switch looks like a cut.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            fragment.startActivity(intent); // Launch the game
            fragment.getActivity().finish(); // Remove splash activity from the stack so that going back from the game doesn't return to it
            fragment.getActivity().overridePendingTransition(0, 0); // Disable transition for activity
        }
    }
}
