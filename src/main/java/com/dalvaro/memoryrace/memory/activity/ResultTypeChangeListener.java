/*
 * Clears the custom amount field on the result screen whenever an option in the radio group
 * becomes checked.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.annotation.SuppressLint;
import android.widget.RadioGroup;

class ResultTypeChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final MemoryVerifyResultActivity activity;

    ResultTypeChangeListener(MemoryVerifyResultActivity memoryVerifyResultActivity) {
        activity = memoryVerifyResultActivity;
    }

    @Override
    @SuppressLint({"ResourceType"})
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The id is -1 when the group's selection is cleared, so clearing the group leaves the
        // typed amount untouched.
        if (radioGroup.getCheckedRadioButtonId() > 0) {
            activity.customAmountInput.setText("");
        }
    }
}
