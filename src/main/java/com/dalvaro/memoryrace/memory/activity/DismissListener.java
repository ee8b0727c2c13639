package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.encode.ui.dialog.HelpDialog;

/**
 * When the help dialog closes, the encode countdown gets a pauseCountdown call.
 */
class DismissListener implements HelpDialog.OnDismissListener {
    final MemoryEncodeActivity activity;

    DismissListener(MemoryEncodeActivity memoryEncodeActivity) {
        activity = memoryEncodeActivity;
    }

    @Override
    public void onDismiss() {
        activity.countdownTimer.pauseCountdown();
    }
}
