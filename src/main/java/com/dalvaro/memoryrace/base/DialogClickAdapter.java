/*
 * Adapts a plain click listener to MessageDialog's callbacks: confirm calls the listener with a
 * null View and skips a null listener, while cancel does nothing.
 */
package com.dalvaro.memoryrace.base;

import android.view.View;

import com.dalvaro.memoryrace.dialog.MessageDialog;

class DialogClickAdapter implements MessageDialog.ActionListener {
    final BaseActivity activity;
    final View.OnClickListener listener;

    DialogClickAdapter(BaseActivity activity, final View.OnClickListener listener){  //构造器
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public void onConfirm() {
        if(listener != null)
            listener.onClick(null);
    }

    @Override
    public void onCancel() {

    }
}
