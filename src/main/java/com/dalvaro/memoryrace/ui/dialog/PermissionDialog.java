/*
 * Built fully in the constructor with its own style and layout, so it can be shown at once.
 * setOnCertainButtonClickListener only needs to be called before the button is pressed.
 */
package com.dalvaro.memoryrace.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dalvaro.memoryrace.R;

/**
 * Tells the user why the app asks for its permissions before the system request is shown. The
 * button closes the dialog and hands on to the listener, which starts the request.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    private OnCertainButtonClickListener listener;

    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();
    }

    public PermissionDialog(Context context) {
        super(context, R.style.style_permission_dialog);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        // Neither back nor a touch outside closes it, so the button is the only way out.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.permission_certain).setOnClickListener(this);
    }

    public void setOnCertainButtonClickListener(OnCertainButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is already closing when the listener runs. With no
        // listener set, the button simply closes it.
        dismiss();
        if (listener != null) {
            listener.onCertainButtonClick();
        }
    }
}
