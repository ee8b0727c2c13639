/*
 * Answers the dialog shown for permanently denied permissions. Confirming opens the app's
 * permission settings, and returning from them triggers onActivityResult. Cancelling continues
 * startup without the permissions.
 */
package com.dalvaro.memoryrace.guide.activity;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class SettingsCallback implements MessageDialog.ActionListener {
    final SplashActivity splashActivity;

    SettingsCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onConfirm() {
        splashActivity.openPermissionSettings();
    }

    @Override
    public void onCancel() {
        splashActivity.initAppAndProceed();
    }
}
