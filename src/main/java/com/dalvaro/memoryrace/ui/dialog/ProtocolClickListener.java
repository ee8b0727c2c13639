/*
 * Handles the link inside the privacy dialog's message. It starts PrivateProtocolActivity through
 * the dialog fragment and uses the fragment's activity as the Intent context.
 */
package com.dalvaro.memoryrace.ui.dialog;

import android.content.Intent;
import android.view.View;

import com.dalvaro.memoryrace.guide.activity.PrivateProtocolActivity;

/**
 * The tap on the agreement's title in the privacy dialog: opens the agreement page. The dialog
 * stays open, so the user can still agree or refuse afterwards.
 */
class ProtocolClickListener implements View.OnClickListener {
    final YesNoDialog dialog;

    ProtocolClickListener(YesNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.startActivity(new Intent(dialog.getActivity(), PrivateProtocolActivity.class));
    }
}
