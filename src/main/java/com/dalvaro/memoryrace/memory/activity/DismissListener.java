package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.encode.ui.dialog.EncodeRuleDialog;

/**
 * When the help dialog closes, the encode countdown gets a resumeCountdown call.
 */
class DismissListener implements EncodeRuleDialog.OnDismissListener {
    final MemoryEncodeActivity activity;

    DismissListener(MemoryEncodeActivity memoryEncodeActivity) {
        activity = memoryEncodeActivity;
    }

    @Override
    public void onDismiss() {
        activity.countdownTimer.resumeCountdown();
    }
}
