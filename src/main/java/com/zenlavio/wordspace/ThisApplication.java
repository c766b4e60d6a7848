/*
 * Captures the application context in a static field during onCreate so static helpers such as
 * GameOptions can reach preferences; it stays null until onCreate runs.
 */
package com.zenlavio.wordspace;

import android.app.Application;
import android.content.Context;

public class ThisApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
