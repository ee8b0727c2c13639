/*
 * Adapts a SweetAlertDialog cancel button to a MessageDialog.ActionListener. A click cancels the
 * dialog, then passes onCancel to the callback if one was given.
 */
package com.dalvaro.memoryrace.guide.activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SplashActivity splashActivity;
    final MessageDialog.ActionListener callback;

    CancelClickListener(SplashActivity splashActivity, MessageDialog.ActionListener callback) {
        this.splashActivity = splashActivity;
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.cancel();
        // A null callback is allowed; in that case the click only closes the dialog.
        if (callback != null) {
            callback.onCancel();
        }
    }
}
