package com.zenlavio.wordspace;

/**
 * Custom attribute sets, read by index in the order given here.
 */
public final class Styleables {
    public static final int[] AreaView = {R.attr.areaWidth, R.attr.areaY, R.attr.areaX, R.attr.label,
            R.attr.hudType, R.attr.textSizeLabel, R.attr.buttonType, R.attr.points};

    public static final int[] FontableTextView = {R.attr.font};
}
