package com.zenlavio.wordspace.views;

/**
 * Runs the confirmed action and then the action that hides the dialog.
 */
class ConfirmYesRunnable implements Runnable {
    final ConfirmationDialogView dialog;
    
    ConfirmYesRunnable(ConfirmationDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The action runs before the hide so it works while the dialogs are still attached.
        dialog.yesAction.run();
        dialog.noAction.run();
    }
}
