/*
 * Handles the two buttons of the encode screen's message dialog, either ending the session or
 * letting its countdown go on.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class DialogActionListener implements MessageDialog.ActionListener {
    final MemoryEncodeActivity activity;

    DialogActionListener(MemoryEncodeActivity memoryEncodeActivity) {
        activity = memoryEncodeActivity;
    }

    @Override
    public void onConfirm() {
        // Stopping the timer first keeps the countdown from running on after the screen closes.
        activity.countdownTimer.stopTimer();
        activity.finish();
    }

    @Override
    public void onCancel() {
        // Cancelling keeps the activity open and calls resumeCountdown on the timer.
        activity.countdownTimer.resumeCountdown();
    }
}
