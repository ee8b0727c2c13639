/*
 * When the input dialog closes, schedules a DismissRunnable 200 ms later on the given handler to
 * hide the soft keyboard. The keyboard is not hidden inside the dismiss callback itself.
 */
package com.dalvaro.memoryrace.dialog;

import android.content.DialogInterface;
import android.os.Handler;

class DismissListener implements DialogInterface.OnDismissListener {
    final InputDialogFragment dialog;
    final Handler handler;

    DismissListener(InputDialogFragment dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        handler.postDelayed(new DismissRunnable(this), 200);
    }
}
