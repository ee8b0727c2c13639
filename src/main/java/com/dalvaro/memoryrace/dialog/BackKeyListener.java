/*
 * Swallows the back key for a dialog. It returns true for KEYCODE_BACK on both key down and key
 * up, so back presses never close the dialog. Other keys return false and get normal handling.
 */
package com.dalvaro.memoryrace.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    final DialogFragment owner;

    public BackKeyListener(DialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
