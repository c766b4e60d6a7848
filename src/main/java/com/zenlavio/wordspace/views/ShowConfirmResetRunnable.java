package com.zenlavio.wordspace.views;

/**
 * Occurs when the reset button is pressed to reveal the confirmation sub dialog.
 */
class ShowConfirmResetRunnable implements Runnable {
    final HighScoresDialogView dialog;
    
    ShowConfirmResetRunnable(HighScoresDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Reached from the reset button.
        dialog.showConfirmReset();
    }
}
