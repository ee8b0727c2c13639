/*
 * Shows a text entry box as a full-width dialog at the bottom of the screen, with the rest dimmed
 * by half. InputTextWatcher enables the confirm button only while the box has text.
 * ConfirmClickListener forwards taps to submit, which hands the text to OnSubmitListener.
 * DismissListener hides the keyboard 200 ms after the dialog closes.
 */
package com.dalvaro.memoryrace.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.dalvaro.memoryrace.R;

@SuppressLint("ValidFragment")
public class InputDialogFragment extends DialogFragment {
    private Dialog dialog;
    private EditText editText;
    private String hint;
    /**
     * Receives the typed text on submit. When it is null, submit only performs the empty check.
     */
    public OnSubmitListener listener;
    private int maxLength = 300;
    private String text = null;
    // Used when the dialog is restored with its activity; the listener is not kept, so a restored
    // dialog's send does nothing.
    public InputDialogFragment(){
    }

    public InputDialogFragment(OnSubmitListener listener){
        this.listener = listener;
    }

    public interface OnSubmitListener{
        void onSubmit(String input);
    }


    /**
     * 提交
     */
    final void submit() {
        // Only a zero-length box triggers the toast, so spaces alone count as input. The dialog is
        // not dismissed here, so closing it after a submit is up to the listener or the user.
        if(TextUtils.isEmpty(editText.getText().toString())){
            Toast.makeText(getActivity(), "输入内容为空", Toast.LENGTH_LONG).show();
            return;
        }
        if(null != listener){
            listener.onSubmit(editText.getText().toString());
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(){
        // getActivity returns null once the fragment is detached, and getCurrentFocus returns null
        // when nothing has focus. The catch turns either case into doing nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.BaseDialog);
        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.memory_dialog_input, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.alpha = 1.0f;
        // dimAmount takes effect only together with FLAG_DIM_BEHIND, which is added below.
        layoutParams.dimAmount = 0.5f;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        editText = contentView.findViewById(R.id.dialog_editText);

        if(!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        TextView confirmButton = contentView.findViewById(R.id.dialog_confirm);

        // The watcher acts only on changes, so the button keeps its layout-defined state until the
        // first edit.
        editText.addTextChangedListener(new InputTextWatcher(this, confirmButton));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus goes to the text box so typing lands there as soon as the dialog shows.
        editText.requestFocus();

        // This Handler is bound to the thread that builds the dialog, so the delayed keyboard hide
        // runs on that same thread.
        Handler handler = new Handler();
        dialog.setOnDismissListener(new DismissListener(this, handler));
        dialogWindow.setWindowAnimations(R.style.DialogWindowStyle);
        return dialog;
    }

}
