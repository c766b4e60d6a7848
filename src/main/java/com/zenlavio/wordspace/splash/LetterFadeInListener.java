package com.zenlavio.wordspace.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Listener for the end of the first phase of the letter animation. It starts the second phase, which slides the letter into place on its secondary axis and finishes
 * fading it in.
 */
class LetterFadeInListener implements Animator.AnimatorListener {
	final LetterView letterView;
	final View targetView;
	
	LetterFadeInListener(LetterView letterView, View targetView) {
		this.letterView = letterView;
		this.targetView = targetView;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) { }

	@Override
	public void onAnimationEnd(Animator animation) {
		// Now slide into place on the secondary axis
		ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(targetView, letterView.secondaryProperty, letterView.endPosition, 0);
		translateAnimator.setDuration(letterView.getAnimationDuration());
		// Letter finishes fading in
		ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(targetView, "alpha", 0.5f, 1.0f);
		fadeAnimator.setDuration(letterView.getAnimationDuration());
		
		// Only the last letter's fade triggers the done listener, so the launch runs once.
		if (letterView.isLastLetter)
			fadeAnimator.addListener(letterView.getAnimationDoneListener());
		
		// Create set to perform simultaneous animations on the fading letter view
		AnimatorSet set = new AnimatorSet();
		set.play(translateAnimator).with(fadeAnimator);
		set.start();
	}

	@Override
	public void onAnimationRepeat(Animator animation) { }

	@Override
	public void onAnimationStart(Animator animation) { }
}
