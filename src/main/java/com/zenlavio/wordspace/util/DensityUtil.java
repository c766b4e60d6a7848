package com.zenlavio.wordspace.util;

import com.zenlavio.wordspace.ThisApplication;

public class DensityUtil {

    public static float pixelsToDp(int pixels) {

        // The 0.5 that dpToPixels adds only rounds, so it is not taken off here.
        return pixels / (ThisApplication.getAppContext().getResources().getDisplayMetrics().density);
    }

    public static int dpToPixels(float dp) {

        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 1.5
        // gives 15.
        return (int) (dp * ThisApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
