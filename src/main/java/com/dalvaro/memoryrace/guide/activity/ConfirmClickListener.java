/*
 * Adapts a SweetAlertDialog confirm button to a MessageDialog.ActionListener. A click dismisses
 * the dialog with its animation, then calls onConfirm on the callback.
 */
package com.dalvaro.memoryrace.guide.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class ConfirmClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SplashActivity splashActivity;
    final MessageDialog.ActionListener callback;

    ConfirmClickListener(SplashActivity splashActivity, MessageDialog.ActionListener callback) {
        this.splashActivity = splashActivity;
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismissWithAnimation();
        // A null callback is allowed; in that case the click only dismisses the dialog.
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
