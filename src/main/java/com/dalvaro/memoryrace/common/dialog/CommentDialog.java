/*
 * Builds a bottom-anchored comment input dialog. onCreateDialog inflates the layout, sizes the
 * window to full width over a dimmed background and focuses the input. It also hands this fragment
 * to a text watcher, to a click listener on the send view and to a dismiss listener. submit turns
 * empty text into a toast and otherwise passes the text to the listener. The input field is
 * assigned only in onCreateDialog, so submit and the helpers given this fragment depend on that
 * having run first.
 */
package com.dalvaro.memoryrace.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvaro.memoryrace.R;

/**
 * Description: 底部弹出的评论输入dialog
 */

@SuppressLint("ValidFragment")
public class CommentDialog extends DialogFragment {
    public OnCommentSubmitListener listener;
    private Dialog dialog;
    private EditText input;
    private int maxLength = 300;
    /**
     * Applied as the input's hint only when non-empty, and only if set before onCreateDialog runs.
     */
    private String hint;
    private String content = null;

    // Used when the dialog is restored with its activity; the listener is not kept, so a restored
    // dialog's send does nothing.
    public CommentDialog() {
    }

    public CommentDialog(OnCommentSubmitListener listener) {
        this.listener = listener;
    }

    /**
     * Empty text shows a toast and returns, so the listener never receives an empty string. With a
     * null listener, such as after the no-argument constructor, a non-empty send does nothing.
     */
    final void submit() {
        String content = input.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "输入内容为空", Toast.LENGTH_LONG).show();
            return;
        }
        if (listener != null) {
            listener.onSubmit(input.getText().toString());
        }
    }

    /**
     * Hides the keyboard for whichever view has focus in the activity. A detached fragment or an
     * activity with no focused view raises NullPointerException, which is caught, so the call then
     * does nothing.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.comment_in_ui);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(getActivity(), R.layout.dialog_comment, null);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Anchors the window to the bottom of the screen at full width with opaque content and
        // dims the area behind to half; FLAG_DIM_BEHIND is what makes dimAmount apply.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        input = (EditText) rootView.findViewById(R.id.comment);
        if (!TextUtils.isEmpty(hint)) {
            input.setHint(hint);
        }
        final TextView sendBtn = (TextView) rootView.findViewById(R.id.send);
        input.addTextChangedListener(new CommentTextWatcher(this, sendBtn));
        sendBtn.setOnClickListener(new SendClickListener(this));
        // Focus is requested at creation so the input is ready for typing when the dialog appears.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        // The handler is bound to the thread that creates the dialog and is handed to the dismiss
        // listener together with this fragment.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogDismissListener(this, handler));
        window.setWindowAnimations(R.style.comment_loginDialog);
        return dialog;
    }

    public interface OnCommentSubmitListener {
        void onSubmit(String content);
    }
}
