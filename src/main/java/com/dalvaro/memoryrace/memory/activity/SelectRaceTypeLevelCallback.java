/*
 * Applies the time limit chosen in a wheel picker to SelectRaceTpyeActivity: it stores the limit
 * in raceTotalTime and then refreshes the race label.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.AppConstants;
import com.dalvaro.memoryrace.dialog.WheelPicker;

class SelectRaceTypeLevelCallback implements WheelPicker.WheelPickerListener {
    final SelectRaceTpyeActivity activity;

    SelectRaceTypeLevelCallback(SelectRaceTpyeActivity activity) {
        this.activity = activity;
    }

    /**
     * selectIndex is used directly as an index into AppConstants.timeLimits, so the picker items
     * must follow that array's order.
     */
    @Override
    public void onConfirm(int selectIndex, String text) {
        // An index past the end of timeLimits throws ArrayIndexOutOfBoundsException here, before
        // the label is touched.
        activity.raceTotalTime = AppConstants.timeLimits[selectIndex];
        activity.updateRaceLabel();
    }

    @Override
    public void onCancel() {

    }
}
