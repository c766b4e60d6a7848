package com.zenlavio.wordspace.util;

import com.zenlavio.wordspace.ThisApplication;

public class DensityUtil {

    public static float pixelsToDp(int pixels) {

        // Subtracts the 0.5 rounding offset added by dpToPixels before dividing by density.
        return (pixels - 0.5f) / (ThisApplication.getAppContext().getResources().getDisplayMetrics().density);
    }

    public static int dpToPixels(float dp) {

        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 1.5
        // gives 15.
        return (int) (dp * ThisApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
