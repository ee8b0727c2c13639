/*
 * Links the permission explanation dialog's confirm button to SplashActivity.requestPermissions.
 * The system permission prompt therefore appears only after the user acknowledges the dialog.
 */
package com.dalvaro.memoryrace.guide.activity;

import com.dalvaro.memoryrace.ui.dialog.PermissionDialog;

class PermissionRetryCallback implements PermissionDialog.OnCertainButtonClickListener {
    final SplashActivity splashActivity;

    PermissionRetryCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onCertainButtonClick() {
        splashActivity.requestPermissions();
    }
}
