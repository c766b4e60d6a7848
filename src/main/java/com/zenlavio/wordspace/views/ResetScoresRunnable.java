package com.zenlavio.wordspace.views;

import com.zenlavio.wordspace.data.ScoreDatabaseHelper;

/**
 * Occurs when the yes button is pressed on the confirmation dialog to reset all the high scores. This removes the scores from the database, hides the dialogs, and
 * updates the high scores button.
 */
class ResetScoresRunnable implements Runnable {
    final HighScoresDialogView dialog;
    
    ResetScoresRunnable(HighScoresDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
    	// Clear all high scores from database storage
        ScoreDatabaseHelper dbHelper = new ScoreDatabaseHelper(dialog.getContext());
        dbHelper.clearScores();
        dbHelper.close();
        // Refresh only after clearing, because refreshScores rereads the database.
        dialog.refreshScores();
        
        // Let the game refresh after the reset
        dialog.gameController.refreshScores(true, true);
        
        // Remove all dialogs visually
        dialog.host.hideDialogs();
        dialog.host.updateHighScoresButton();
    }
}
