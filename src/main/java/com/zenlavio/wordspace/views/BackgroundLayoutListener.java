/*
 * Runs on each global layout pass of the game view and, while the pause dialog still has no
 * background snapshot, blurs that view into the dialog's background.
 */
package com.zenlavio.wordspace.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenlavio.wordspace.util.BlurEffect;

class BackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PauseDialogView owner;
	final View view;
	
	BackgroundLayoutListener(PauseDialogView owner, View view) {
		this.owner = owner;
		this.view = view;
	}
	@Override
	public void onGlobalLayout() {
		if (owner.backgroundBitmap == null) {
			Bitmap bmp = BlurEffect.blurView(view);
			if (bmp != null) {
				owner.backgroundBitmap = bmp;
				owner.mainView.setBackgroundDrawable(new BitmapDrawable(owner.getResources(), owner.backgroundBitmap));
				// The listener is removed only after a non-null blur, so a failed blur is tried
				// again on the next layout pass.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		}
	}
}
