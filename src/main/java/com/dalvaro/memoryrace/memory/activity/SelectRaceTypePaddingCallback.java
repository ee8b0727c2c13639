/*
 * Adds 20 dp of bottom padding to the activity's number input while the soft keyboard is shown,
 * and removes it when the keyboard is hidden. The keyboard height is ignored. The padding returns
 * to its starting value only if shown and hidden events alternate, because each call adjusts the
 * current padding rather than setting a fixed value.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.util.DensityUtil;
import com.dalvaro.memoryrace.util.SoftKeyboardHelper;

class SelectRaceTypePaddingCallback implements SoftKeyboardHelper.SoftKeyboardListener {
    final SelectRaceTpyeActivity activity;

    SelectRaceTypePaddingCallback(SelectRaceTpyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        activity.numberInput.setPadding(activity.numberInput.getPaddingLeft(), activity.numberInput.getPaddingTop(),
                activity.numberInput.getPaddingRight(), activity.numberInput.getPaddingBottom() - DensityUtil.dp2px(activity, 20.0F));
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        activity.numberInput.setPadding(activity.numberInput.getPaddingLeft(), activity.numberInput.getPaddingTop(),
                activity.numberInput.getPaddingRight(), activity.numberInput.getPaddingBottom() + DensityUtil.dp2px(activity, 20.0F));
    }

}
