/*
 * Turns a view into a blurred bitmap: captureView draws the view into a new bitmap, and blur
 * shrinks it by GameLayout's blur scale and runs RenderScript's intrinsic blur over it. The
 * returned bitmap stays at the reduced size, and blurView returns null when the view has zero
 * width or height.
 */
package com.zenlavio.wordspace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;

import com.zenlavio.wordspace.GameLayout;

public class BlurEffect {

    public static Bitmap blur(Context context, Bitmap bitmap) {

        // Downscales by the blur scale before blurring so the pass touches fewer pixels,
        // e.g. 1000 px wide with factor 0.4 gives 400 px.
        int width = Math.round(bitmap.getWidth() * GameLayout.getBlurScale());
        int height = Math.round(bitmap.getHeight() * GameLayout.getBlurScale());
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // Each call creates its own RenderScript context and destroys it, together with the script
        // and both allocations, before returning, so no native object outlives the call.
        final RenderScript rs = RenderScript.create(context);

        final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
        final Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts a radius only in the range (0, 25], so the blur radius must
        // stay within it.
        blurScript.setRadius(GameLayout.getBlurRadius());
        blurScript.setInput(input);
        blurScript.forEach(output);
        // Copies the blurred pixels back into outputBitmap, the only result that survives the
        // destroy calls below.
        output.copyTo(outputBitmap);
        input.destroy();
        output.destroy();
        blurScript.destroy();
        rs.destroy();

        return outputBitmap;
    }

    public static Bitmap blurView(View view) {

        Bitmap bitmap = captureView(view);
        if (null == bitmap) {
            return null;
        }
        return blur(view.getContext(), bitmap);
    }

    private static Bitmap captureView(View view) {

        Bitmap bitmap = null;

        if (view.getWidth() != 0 && view.getHeight() != 0) {

            // ARGB_8888 stores four bytes per pixel, the layout that the U8_4 element in blur
            // expects.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        }
        else {

            Log.e("BlurEffect", "v.getWidth = " + view.getWidth() + ", v.getHeight() = " + view.getHeight());
        }

        return bitmap;
    }
}
