/*
 * Runs after the delay set by DismissListener and hides the keyboard through the input dialog's
 * hideKeyboard.
 */
package com.dalvaro.memoryrace.dialog;

class DismissRunnable implements Runnable {
    final DismissListener dismissListener;

    DismissRunnable(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        dismissListener.dialog.hideKeyboard();
    }
}
