/*
 * Handles the picker's cancel button: tells the owner dialog's listener about the cancel, then
 * dismisses that dialog.
 */
package com.dalvaro.memoryrace.area.picker;

import android.view.View;

// 取消
class CancelClickListener implements View.OnClickListener {
    final CityPickerDialog owner;
    CancelClickListener(CityPickerDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.listener.onCancel();
        owner.dismiss();
    }
}
