/*
 * Shows the encode rules as a sequence of pictures in a dialog whose only control is a tap on the
 * picture. ImageClickListener reads page, imageView and dismissListener from this dialog to
 * advance the pages and to finish.
 */
package com.dalvaro.memoryrace.encode.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.dalvaro.memoryrace.R;

/**
 * The encode rules, one picture per page. The first picture is set at once, so the picture has
 * its size before Glide loads the later pages into it. Each tap on the picture turns the page (see
 * ImageClickListener); a tap on the last page closes the dialog and tells dismissListener.
 * It cannot be cancelled, so the pages are the only way out.
 */
public class EncodeRuleDialog extends Dialog {

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Current page. It starts at 0 to match the first picture set in onCreate.
     */
    int page = 0;
    ImageView imageView;
    OnDismissListener dismissListener;

    public EncodeRuleDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        imageView.setOnClickListener(new ImageClickListener(this));
        setContentView(imageView);
        imageView.setImageResource(R.drawable.encode_rule1);
    }
}
