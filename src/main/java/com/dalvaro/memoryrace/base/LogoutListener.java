/*
 * Handles both buttons of the dialog BaseActivity shows on its logout event: confirm calls the
 * activity's logout, and cancel calls ActivityStack.finishAll.
 */
package com.dalvaro.memoryrace.base;

import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.dalvaro.memoryrace.util.ActivityStack;

class LogoutListener implements MessageDialog.ActionListener {
    final BaseActivity activity;

    LogoutListener(BaseActivity activity){  //构造器
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.logout();
    }

    @Override
    public void onCancel() {
        ActivityStack.getInstance().finishAll();
    }
}
