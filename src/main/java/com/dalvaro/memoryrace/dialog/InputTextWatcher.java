/*
 * Keeps the confirm button in step with the text box. After each edit, any non-empty text enables
 * the button with white text, and an empty box disables it and greys it out. Only afterTextChanged
 * acts; the other two callbacks are empty. Spaces count as text, matching the length-only check in
 * submit.
 */
package com.dalvaro.memoryrace.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class InputTextWatcher implements TextWatcher {
    final InputDialogFragment dialog;
    final TextView confirmButton;

    InputTextWatcher(InputDialogFragment dialog, TextView confirmButton) {
        this.dialog = dialog;
        this.confirmButton = confirmButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.length()>0) {
            confirmButton.setEnabled(true);
            confirmButton.setTextColor(Color.WHITE);
        }
        else {
            confirmButton.setEnabled(false);
            confirmButton.setTextColor(Color.parseColor("#999999"));
        }
    }
}
