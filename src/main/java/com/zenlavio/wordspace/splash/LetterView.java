package com.zenlavio.wordspace.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;

import java.util.Random;

/**
 * An animated letter of the splash logo.
 */
public class LetterView extends LinearLayout {
    /**
     * Each letter slides in from one letter step away from its final spot.
     */
    private static final int LETTER_WIDTH = SplashFragment.letterSize + SplashFragment.letterSpacing * 2; // Distance from one letter cell to the next

    private static final Random random = new Random();
    
    boolean isLastLetter;
    Runnable onDone;
    
    private float startPosition;
    float endPosition;
    private String primaryProperty;
    String secondaryProperty;
    
    /**
     * Create the letter view with appropriate letter and starting position.
     */
    public LetterView(Context context, String letter, int startPos, boolean isLastLetter, Runnable doneRunnable) {
        super(context, null);
        
        inflate(context, R.layout.splash_view_letter, this);
        TextView label = (TextView) findViewById(R.id.textView);
        label.setTextSize(GameLayout.getBodyTextSize());
        label.setText(letter);
        
        this.isLastLetter = isLastLetter;
        onDone = doneRunnable;
        
        // Both the slide start and the secondary offset use the same step distance, so a letter
        // comes in diagonally from one corner.
        startPosition = getOffset(startPos);
        endPosition = getOffset(startPos);
        
        // Start positions 0 and 2 slide in vertically, 1 and 3 horizontally
        if (startPos == 0 || startPos == 2) {
        	primaryProperty = "translationY";
        	secondaryProperty = "translationX";
        } else {
        	primaryProperty = "translationX";
        	secondaryProperty = "translationY";
        }
    }
    
    private float getOffset(int startPos) {
        // Lanes 0 and 1 start a positive step away, lanes 2 and 3 a negative step away. With
        // LETTER_WIDTH 108, lane 3 gives -108.
        return LETTER_WIDTH * (startPos == 2 || startPos == 3 ? -1 : 1);
    }
    
    private Animator.AnimatorListener createFadeInListener(View viewToFadeIn) {
        return new LetterFadeInListener(this, viewToFadeIn);
    }
    
    final Animator.AnimatorListener getAnimationDoneListener() {
        return new LetterDoneListener(this);
    }
    
    final int getAnimationDuration() {
        return 1000;
    }
    
    /**
     * Starts the letter animation in.
     */
    public void animateIn() {
        setVisibility(VISIBLE);
        
        // Slide view in at its designated lane
        ObjectAnimator primaryAnimator = ObjectAnimator.ofFloat(this, primaryProperty, startPosition, 0);
        primaryAnimator.setDuration(getAnimationDuration());
        
        // Hold the view at its offset on the secondary axis
        ObjectAnimator secondaryAnimator = ObjectAnimator.ofFloat(this, secondaryProperty, endPosition, endPosition);
        secondaryAnimator.setDuration(getAnimationDuration());
        
        // Fade halfway in, then continue with the listener that finishes the animation
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 0.5f);
        fadeAnimator.setDuration(getAnimationDuration());
        fadeAnimator.addListener(createFadeInListener(this));

        // Create set to perform simultaneous animations on view
        AnimatorSet set = new AnimatorSet();
        set.play(primaryAnimator).with(secondaryAnimator).with(fadeAnimator);
        set.start();
    }
}
