/*
 * Handles the user's answer to the update dialog. Confirming downloads the new APK from the bean's
 * URL and leaves the splash count unchanged. Cancelling closes the splash screen if the update is
 * forced; otherwise it counts the update check as done.
 */
package com.dalvaro.memoryrace.guide.activity;

import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.javabean.AppBean;

class UpdateDialogCallback implements MessageDialog.ActionListener {
    final UpdateListener updateListener;
    final AppBean appBean;

    UpdateDialogCallback(UpdateListener updateListener, AppBean bean) {
        this.updateListener = updateListener;
        this.appBean = bean;
    }

    @Override
    public void onConfirm() {
        // 下载最新的版本
        PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
    }

    @Override
    public void onCancel() {
        // A forced update leaves the count short of three, so the splash screen exits instead of
        // routing.
        if (appBean.isShouldForceToUpdate()) {
            updateListener.splashActivity.finish();
        } else {
            updateListener.splashActivity.proceedIfReady();
        }
    }
}
