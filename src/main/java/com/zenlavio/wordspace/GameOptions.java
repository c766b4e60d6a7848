/*
 * Persists three settings as slider tick positions in the default shared preferences and turns
 * each tick back into the value the game uses. Every method reaches preferences through
 * ThisApplication's static context, so the application must already be created. Setters write with
 * apply, which updates the in-memory preferences at once and saves to disk in the background.
 */
package com.zenlavio.wordspace;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class GameOptions {
    public static int getVolumeTick() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ThisApplication.getAppContext());
        return prefs.getInt("Options.SELECTED_VOLUME_LEVEL_TICK", 500);
    }

    public static void setVolumeTick(int tick) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ThisApplication.getAppContext());
        prefs.edit().putInt("Options.SELECTED_VOLUME_LEVEL_TICK", tick).apply();
    }
    public static float getVolumeFraction() {
        int tick = getVolumeTick();
        // Maps ticks 62 to 939 onto 0 to 1; the default 500 gives 438 / 877, about 0.4994.
        return (tick - 62f) / (939f - 62f);
    }

    public static void setHighScoresTick(int tick) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ThisApplication.getAppContext());
        prefs.edit().putInt("Options.SELECTED_NUM_HIGH_SCORES_TICK", tick).apply();
    }
    public static int getHighScoresTick() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ThisApplication.getAppContext());
        return prefs.getInt("Options.SELECTED_NUM_HIGH_SCORES_TICK", 763);
    }
    /**
     * Only the five exact ticks map to a count. Any other stored tick yields -1, which
     * getTopScores reads as no limit.
     */
    public static int getHighScoresOption() {
        int tick = getHighScoresTick();
        switch (tick) {
            case (62): return 1;
            case (237): return 10;
            case (412): return 20;
            case (588): return 50;
            case (763): return 100;
        }
        return -1;
    }

    public static void setWarningCountdownTick(int tick) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ThisApplication.getAppContext());
        prefs.edit().putInt("Options.SELECTED_WARNING_COUNTDOWN_TICK", tick).apply();
    }
    public static int getWarningCountdownTick() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ThisApplication.getAppContext());
        return prefs.getInt("Options.SELECTED_WARNING_COUNTDOWN_TICK", 646);
    }
    /**
     * Ticks 62, 354 and 646 give 0, 3 and 5, so the default 646 yields 5; any other tick gives 7.
     */
    public static int getWarningCountdownOption() {
        int tick = getWarningCountdownTick();
        switch (tick) {
            case (62): return 0;
            case (354): return 3;
            case (646): return 5;
        }
        return 7;
    }
}
