package com.zenlavio.wordspace.splash;

import android.animation.Animator;

/**
 * Listener for the end of the last letter's animation; runs the letter's done action.
 */
class LetterDoneListener implements Animator.AnimatorListener {
	final LetterView letterView;
	
	LetterDoneListener(LetterView letterView) {
		this.letterView = letterView;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) { }

	@Override
	public void onAnimationEnd(Animator animation) {
		// Keep the finished logo on screen a little longer
		try {
			// This sleep runs in the animation callback, so the screen freezes for half a second
			// before the game launches.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		letterView.onDone.run();
	}

	@Override
	public void onAnimationRepeat(Animator animation) { }

	@Override
	public void onAnimationStart(Animator animation) { }
}
