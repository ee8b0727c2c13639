/*
 * Passes the confirm tap to InputDialogFragment.submit, which checks for empty input and calls the
 * listener. The dialog stays open.
 */
package com.dalvaro.memoryrace.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final InputDialogFragment dialog;

    ConfirmClickListener(InputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.submit();
    }
}
