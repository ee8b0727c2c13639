package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

// Stand-in for KProgressHUD: a modal spinner dialog; the app only dismisses it.
public class KProgressHUD extends Dialog {

    /**
     * Unlike the library's KProgressHUD, which wraps a dialog of its own, this stub is itself the
     * dialog.
     */
    public KProgressHUD(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
