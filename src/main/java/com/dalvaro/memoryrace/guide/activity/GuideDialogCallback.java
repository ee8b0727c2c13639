/*
 * Records the privacy dialog's answer. Confirming marks the guide as seen and the protocol as
 * accepted. Cancelling clears the guide flag and finishes every activity tracked by ActivityStack.
 */
package com.dalvaro.memoryrace.guide.activity;

import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.dalvaro.memoryrace.util.ActivityStack;
import com.dalvaro.memoryrace.util.PrefsHelper;

class GuideDialogCallback implements MessageDialog.ActionListener {
    final GuideActivity guideActivity;

    GuideDialogCallback(GuideActivity guideActivity) {
        this.guideActivity = guideActivity;
    }

    @Override
    public void onConfirm() {
        PrefsHelper.putBoolean("is_show_start_guide", true);
        PrefsHelper.putBoolean(
                "private_protocol_yesno", true);
    }

    @Override
    public void onCancel() {
        PrefsHelper.putBoolean("is_show_start_guide", false);
        // Finishing all activities means declining leaves no screen of the app open.
        ActivityStack.getInstance().finishAll();
    }
}
