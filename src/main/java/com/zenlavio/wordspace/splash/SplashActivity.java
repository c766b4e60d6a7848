package com.zenlavio.wordspace.splash;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.zenlavio.wordspace.FullscreenActivity;
import com.zenlavio.wordspace.GameLayout;
import com.zenlavio.wordspace.R;
import com.zenlavio.wordspace.data.WordDatabaseHelper;
import com.zenlavio.wordspace.util.DensityUtil;

/**
 * Shows the animated logo, makes sure the database exists, and then transitions into the main game.
 */
public class SplashActivity extends FullscreenActivity {
	private boolean isSplashSkipped() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This check is always false as written, so the splash always runs; when true, no layout
		// is set and nothing is started.
		if (isSplashSkipped())
			return;
		
		setContentView(R.layout.splash_activity);
		
		// Compute layout values for game footprint and such
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Layout values are computed before the fragment is added, because SplashFragment and
		// LetterView read GameLayout sizes in static fields.
		GameLayout.computeLayout(DensityUtil.pixelsToDp(metrics.widthPixels), DensityUtil.pixelsToDp(metrics.heightPixels), metrics.density);
		
		// Add the fragment that animates the logo
		getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, SplashFragment.newInstance(), SplashFragment.TAG).commit();
		
		// Query the database so that it gets created if it isn't already
		WordDatabaseHelper helper = new WordDatabaseHelper(this);
		// The result is ignored; the query only forces the helper to open the database and create
		// it on first run.
		helper.containsWord("");
		helper.close();
	}
}
