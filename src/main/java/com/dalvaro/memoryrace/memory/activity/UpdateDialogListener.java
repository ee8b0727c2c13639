/*
 * Dialog callbacks for the exec detail update screen: confirming closes the screen, and cancelling
 * does nothing and leaves it open.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class UpdateDialogListener implements MessageDialog.ActionListener {
    final MemoryGameExecDetailUpdateActivity activity;

    UpdateDialogListener(MemoryGameExecDetailUpdateActivity memoryGameExecDetailUpdateActivity) {
        activity = memoryGameExecDetailUpdateActivity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
