/*
 * Receives the wheel picker result for SelectRaceTpyeActivity and writes only the chosen text to
 * subtitleText. The selected index is ignored, and this callback stores nothing besides the text.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.dialog.WheelPicker;

class SelectRaceTypePageCallback implements WheelPicker.WheelPickerListener {
    final SelectRaceTpyeActivity activity;

    SelectRaceTypePageCallback(SelectRaceTpyeActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the confirmed picker text as the subtitle. Cancelling leaves the subtitle unchanged.
     */
    @Override
    public void onConfirm(int selectIndex, String text) {
        activity.subtitleText.setText(text);
    }

    @Override
    public void onCancel() {

    }
}
