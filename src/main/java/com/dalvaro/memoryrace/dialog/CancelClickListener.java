/*
 * Closes the wheel picker, then calls onCancel if a listener is set. The picker is closed even
 * when there is no listener.
 */
package com.dalvaro.memoryrace.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WheelPicker picker;

    CancelClickListener(WheelPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
        if(picker.listener != null){
            picker.listener.onCancel();
        }
    }
}
