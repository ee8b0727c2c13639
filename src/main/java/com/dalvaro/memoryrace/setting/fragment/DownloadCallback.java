/*
 * Confirm-dialog handler for a found update. Confirming passes the stored bean's download URL to
 * PgyUpdateManager; cancelling does nothing.
 */
package com.dalvaro.memoryrace.setting.fragment;

import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.javabean.AppBean;

class DownloadCallback implements MessageDialog.ActionListener {
    final AppBean bean;
    final UpdateCheckListener listener;

    DownloadCallback(UpdateCheckListener listener, AppBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    /**
     * Cancel starts no download and keeps nothing pending.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        PgyUpdateManager.downLoadApk(this.bean.getDownloadURL());
    }
}
