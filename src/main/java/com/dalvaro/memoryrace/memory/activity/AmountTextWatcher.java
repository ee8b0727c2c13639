/*
 * Watches the custom amount field of MemoryVerifyResultActivity and clears the preset amount group
 * as soon as text appears in it.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing a custom amount unchecks the preset amounts, the counterpart of ResultTypeChangeListener.
 * The group's listener is off meanwhile: unchecking reports the button's id on the way, which
 * would clear the amount being typed.
 */
class AmountTextWatcher implements TextWatcher {
    final MemoryVerifyResultActivity activity;

    AmountTextWatcher(MemoryVerifyResultActivity memoryVerifyResultActivity) {
        activity = memoryVerifyResultActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // RadioGroup reports -1 when nothing is checked, and then there is nothing to clear.
        // Deleting the typed text never re-checks a preset.
        if (s.length() > 0 && activity.priceGroup.getCheckedRadioButtonId() != -1) {
            activity.priceGroup.setOnCheckedChangeListener(null);
            activity.priceGroup.clearCheck();
            // A new ResultTypeChangeListener replaces whatever listener the group had before.
            activity.priceGroup.setOnCheckedChangeListener(new ResultTypeChangeListener(activity));
        }
    }
}
