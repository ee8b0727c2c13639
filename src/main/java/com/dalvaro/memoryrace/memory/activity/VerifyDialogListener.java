/*
 * Dialog callbacks for the verify screen: confirming stops its countdown and closes the screen.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class VerifyDialogListener implements MessageDialog.ActionListener {
    final MemoryVerifyActivity activity;

    VerifyDialogListener(MemoryVerifyActivity memoryVerifyActivity) {
        activity = memoryVerifyActivity;
    }

    @Override
    public void onConfirm() {
        // The timer is halted before finish so the countdown does not keep running after the
        // screen is closed.
        activity.countdownTimer.stopTimer();
        activity.finish();
    }

    @Override
    public void onCancel() {
        // Cancelling keeps the screen open and calls resumeCountdown.
        activity.countdownTimer.resumeCountdown();
    }
}
