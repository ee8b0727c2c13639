/*
 * Closes the wheel picker and, if a listener is set, reports the selected index and its item.
 * items must hold an entry at selectedIndex, or get throws.
 */
package com.dalvaro.memoryrace.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final WheelPicker picker;

    OkClickListener(WheelPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.dismiss();
        if(picker.listener != null){
            picker.listener.onConfirm(picker.selectedIndex, picker.items.get(picker.selectedIndex));
        }
    }
}
