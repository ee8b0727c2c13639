/*
 * Shows a PermissionDialog when run. SplashActivity posts it on the splash image with a 100 ms
 * delay, so the dialog opens from the view's message queue rather than inside initView.
 */
package com.dalvaro.memoryrace.guide.activity;

import com.dalvaro.memoryrace.ui.dialog.PermissionDialog;

class ShowDialogRunnable implements Runnable {
    final SplashActivity splashActivity;
    final PermissionDialog permissionDialog;

    ShowDialogRunnable(SplashActivity splashActivity, PermissionDialog permissionDialog) {
        this.splashActivity = splashActivity;
        this.permissionDialog = permissionDialog;
    }

    @Override
    public void run() {
        permissionDialog.show();
    }
}
