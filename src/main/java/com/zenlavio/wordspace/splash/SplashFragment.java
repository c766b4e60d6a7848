/*
 * Builds the splash logo from nine LetterView letters in two rows around a center anchor view,
 * four above and five below, and starts each letter's slide-in as soon as it is added. Each
 * letter's start direction comes from nextRandomIndex, so two letters in a row never arrive from
 * the same side. All letters share one LaunchGameRunnable, and only the final letter is flagged as
 * last, so the end of its animation is the one that can launch the game.
 */
package com.zenlavio.wordspace.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;

import java.util.Random;

public class SplashFragment extends Fragment {
    /**
     * These sizes are read from GameLayout once, when the class is first initialized, so
     * GameLayout.computeLayout must already have run, as SplashActivity does before calling
     * newInstance.
     */
    public static final int letterSize = (int) (GameLayout.getCellSize() * 0.9f);
    public static final int letterSpacing = (int) (GameLayout.getMargin() * 0.9f);
    public static final String TAG = SplashFragment.class.getSimpleName();
    
    /**
     * Split in half between the rows: the top row keeps half as a bottom margin and the bottom row
     * half as a top margin, opening a gap of this size around the anchor.
     */
    private static final int verticalOffset = letterSize * 4 / 5;
    private static final Random random = new Random();
    /**
     * Static, so the last chosen direction is shared by every instance; onCreateView reseeds it
     * with a value from 0 to 3 before the first letter.
     */
    private static int lastRandomIndex;
    private Runnable doneRunnable = new LaunchGameRunnable(this);
    private View centerAnchor;
    
    private RelativeLayout mainView;
    
    public static SplashFragment newInstance() {
        return new SplashFragment();
    }
    
    // Picks a random index from 0 to 3 that differs from the previous one
    private int nextRandomIndex() {
    	// Draws one of three values and skips over the previous index: with a last index of 2, a
    	// draw of 0 or 1 is kept and a draw of 2 becomes 3, so the result spans 0 to 3 without
    	// repeating.
    	int draw = random.nextInt(3);
    	lastRandomIndex = draw < lastRandomIndex ? draw : draw + 1;
    	return lastRandomIndex;
    }
    
    /**
     * Left margin for a fractional column, measured from the anchor's right edge; with letterSize
     * 90 and letterSpacing 9 one column is 108 pixels, so column -2 gives -207.
     */
    private int getLetterX(float idx) {
    	return (int) ((letterSize + letterSpacing * 2) * idx + letterSpacing);
    }
    
    private void addLetter(String letter, int idx, boolean top, int fromIdx, boolean isLastLetter) {
        LetterView view = new LetterView(getActivity(), letter, fromIdx, isLastLetter, doneRunnable);
    	view.setVisibility(View.GONE);
    	mainView.addView(view);
    	
        // The cast works only because the view was just added to mainView, which gives it
        // RelativeLayout parameters.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    	params.width = letterSize;
    	params.height = letterSize;
    	params.addRule(RelativeLayout.RIGHT_OF, centerAnchor.getId());
    	// Top letters use columns -2 to 1 and bottom letters -2.5 to 1.5, which centers four and
    	// five cells on the anchor.
    	if (top) {
        	params.addRule(RelativeLayout.ABOVE, centerAnchor.getId());
        	params.setMargins(getLetterX(idx - 2), 0, 0, verticalOffset / 2);
    	} else {
        	params.addRule(RelativeLayout.BELOW, centerAnchor.getId());
        	params.setMargins(getLetterX(idx - 2.5f), verticalOffset / 2, 0, 0);
    	}
    	view.setLayoutParams(params);
    	view.animateIn();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.splash_fragment, container, false);
        
        mainView = (RelativeLayout) view.findViewById(R.id.mainView);
        centerAnchor = view.findViewById(R.id.centerView);
        
        lastRandomIndex = random.nextInt(4);
        addLetter("W", 0, true, lastRandomIndex, false);
        addLetter("O", 1, true, nextRandomIndex(), false);
        addLetter("R", 2, true, nextRandomIndex(), false);
        addLetter("D", 3, true, nextRandomIndex(), false);
        addLetter("S", 0, false, nextRandomIndex(), false);
        addLetter("P", 1, false, nextRandomIndex(), false);
        addLetter("A", 2, false, nextRandomIndex(), false);
        addLetter("C", 3, false, nextRandomIndex(), false);
        addLetter("E", 4, false, nextRandomIndex(), true);
        
        return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    }
}
