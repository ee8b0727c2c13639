/*
 * Answers MainActivity's exit confirmation dialog. Confirming finishes the activity; cancelling
 * does nothing, so the activity stays open.
 */
package com.dalvaro.memoryrace.main.activity;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class ExitConfirmCallback implements MessageDialog.ActionListener {
    final MainActivity activity;

    ExitConfirmCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
