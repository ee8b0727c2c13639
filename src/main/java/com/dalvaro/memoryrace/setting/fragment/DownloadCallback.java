package com.dalvaro.memoryrace.setting.fragment;

import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.javabean.AppBean;

/**
 * Confirm action for the update prompt. It holds the AppBean from the check so the download uses
 * that exact URL.
 */
class DownloadCallback implements MessageDialog.ActionListener {
    final AppBean bean;
    final com.dalvaro.memoryrace.setting.fragment.UpdateCheckListener listener;

    DownloadCallback(com.dalvaro.memoryrace.setting.fragment.UpdateCheckListener paramUpdateCheckListener, AppBean paramAppBean) {
        this.listener = paramUpdateCheckListener;
        this.bean = paramAppBean;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        PgyUpdateManager.downLoadApk(this.bean.getDownloadURL());
    }
}
