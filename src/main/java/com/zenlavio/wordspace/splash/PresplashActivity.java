package com.zenlavio.wordspace.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A minimal screen shown prior to the main splash that only starts the main splash and finishes itself.
 */
public class PresplashActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Start up the main splash logo activity
		startActivity(new Intent(this, SplashActivity.class));
		
		// Finishing right after starting the splash keeps this screen off the back stack, so back
		// from the splash never returns here.
		finish();
	}
}
