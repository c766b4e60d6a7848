/*
 * Pairs a position number with a value and formats both for display: the number as an ordinal such
 * as 21st, with suffixes taken from string resources, and the value with US digit grouping.
 */
package com.zenlavio.wordspace.state;

import android.content.Context;

import com.zenlavio.wordspace.R;

import java.text.NumberFormat;
import java.util.Locale;

public class Ordinal {

    private int number;
    private int value;

    public Ordinal(int num, int val) {

        number = num;
        value = val;
    }

    public static String getSuffix(Context context, int number) {

        String suffix;
        // 11th, 12th, 13th and the other teens
        if (number % 100 - number % 10 == 10) {

            // The tens digit is 1 exactly when this difference is 10. For example, 112 gives 12 -
            // 2 = 10 and takes th, while 21 gives 21 - 1 = 20 and goes to the switch.
            suffix = "th";
        }
        else {

            // Negative numbers keep their sign under %, so -21 gives -1 and lands in default.
            switch (number % 10) {

                case 1:

                    suffix = context.getString(R.string.number_suffix_1);
                    break;

                case 2:

                    suffix = context.getString(R.string.number_suffix_2);
                    break;

                case 3:

                    suffix = context.getString(R.string.number_suffix_3);
                    break;

                default:

                    suffix = context.getString(R.string.number_suffix_default);
                    break;
            }
        }

        return suffix;
    }

    public int getValue() {

        return value;
    }

    public String formatNumber(Context context) {

        return String.format("%d%s", number, getSuffix(context, number));
    }

    public String formatValue() {

        // For example, 12345 becomes 12,345 whatever the device locale is.
        return NumberFormat.getNumberInstance(Locale.US).format(value);
    }
}
