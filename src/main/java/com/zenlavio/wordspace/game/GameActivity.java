/*
 * Shows the game screen: onCreate sets the game layout and adds a new GameFragment into
 * contentFrame, tagged with GameFragment.TAG.
 */
package com.zenlavio.wordspace.game;

import android.os.Bundle;

import com.zenlavio.wordspace.FullscreenActivity;
import com.zenlavio.wordspace.R;

public class GameActivity extends FullscreenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, GameFragment.newInstance(), GameFragment.TAG).commit();
    }
}
