/*
 * Saves and restores one game under a single preference key. GameState.toString gives the stored
 * form and GameState.fromJson reads it back, so those two must agree on format.
 */
package com.zenlavio.wordspace.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenlavio.wordspace.state.GameState;

public class GameSaveDatasource {
    private Context context;

    public GameSaveDatasource(Context context) {
        this.context = context;
    }

    public GameState loadGame() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String stateJson = prefs.getString("GameSaveDatasource.GAME_SAVE", null);
        return GameState.fromJson(stateJson);
    }

    public void saveGame(GameState gameState) {
        // A null state stores null, which removes the key, so the next loadGame passes null to
        // fromJson.
        String stateJson = gameState == null ? null : gameState.toString();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("GameSaveDatasource.GAME_SAVE", stateJson).apply();
    }
}
