/*
 * Loads fonts from the assets fonts folder by name, caches each Typeface behind a SoftReference,
 * and applies it to a view. The font name can also be read from a styled attribute.
 */
package com.zenlavio.wordspace.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class TypefaceLoader {

    /**
     * Maps each font name to a SoftReference of its Typeface; the garbage collector may clear the
     * referent, after which load reads the asset again.
     */
    private static final Hashtable cache = new Hashtable();

    public static Typeface load(Context context, String name) {

        synchronized (cache) {

            if (cache.get(name) != null) {

                SoftReference reference = (SoftReference) cache.get(name);

                // A cleared reference falls through, so the font is loaded again and replaces the
                // stale entry.
                if (reference.get() != null) {

                    return (Typeface) reference.get();
                }
            }

            Typeface typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s", name));
            cache.put(name, new SoftReference(typeface));
            return typeface;
        }
    }

    public static void applyFromAttributes(View view, Context context, AttributeSet attrs, int[] attributeSet, int index) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, attributeSet);
        String name = typedArray.getString(index);

        applyTypeface(view, context, name);
        typedArray.recycle();
    }

    private static boolean applyTypeface(View view, Context context, String name) {

        boolean success = false;

        // A null or empty name leaves the view unchanged and returns false.
        if (!TextUtils.isEmpty(name)) {

            try {

                Typeface typeface = TypefaceLoader.load(context, name);

                if (view instanceof TextView) {

                    ((TextView) view).setTypeface(typeface);
                }
                else {

                    ((Button) view).setTypeface(typeface);
                }

                // Any exception from loading or applying skips this line and is swallowed, so
                // failure shows only in the return value.
                success = true;
            }
            catch (Exception exception) {
            }
        }

        return success;
    }
}
