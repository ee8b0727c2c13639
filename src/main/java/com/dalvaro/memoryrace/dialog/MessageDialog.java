/*
 * Shows a modal message dialog with a confirm button and an optional cancel button, and reports
 * which one was pressed to an ActionListener. The constructors put the message, confirm text and
 * showCancel into the arguments Bundle. onCreate copies them, plus any cancel text, into fields,
 * and onCreateView inflates the layout, fills in those texts and routes both buttons to onClick.
 * Back presses and touches outside the dialog do not close it, so a button press is the normal way
 * out.
 */
package com.dalvaro.memoryrace.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dalvaro.memoryrace.R;

/**
 * Message and options are passed through constructors and kept in the arguments Bundle, so a
 * dialog restored with its activity shows them again; the listener is not kept there, so a restored
 * dialog's buttons only close it.
 */
@SuppressLint("ValidFragment")
public class MessageDialog extends DialogFragment implements View.OnClickListener {

    /**
     * onConfirm fires for the button with id main_cancel and onCancel for tv_cancel, each after
     * the dialog has been dismissed.
     */
    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }

    protected TextView titleView;
    public Activity activity;
    protected String message;
    protected String buttonText;
    protected String cancelText;
    protected boolean showCancel = true;
    protected TextView confirmButton;
    protected TextView cancelButton;

    protected ActionListener listener;

    /**
     * Sets no arguments itself; the framework uses this form to re-create the fragment and then
     * restores the saved arguments Bundle.
     */
    public MessageDialog() {
    }

    public MessageDialog(String message) {
        // Leaves the confirm text to the layout's default and shows the cancel button.
        this(message, null, true);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called from onCreateView once the Dialog exists; being protected, a subclass can change how
     * back and outside touches behave.
     */
    protected void configureDialog() {
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener(this));
    }

    public MessageDialog(String message, String buttonText, boolean showCancel) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("buttonText", buttonText);
        args.putBoolean("showCancel", showCancel);
        setArguments(args);
    }

    public void setCancelText(String cancelText) {
        // Writes into the arguments Bundle, so the dialog must have been built with a message
        // constructor, and this must run before onCreate reads the Bundle.
        getArguments().putString("cancelText", cancelText);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first and then notifies; with no listener set, a click only closes the dialog.
        if (v.getId() == R.id.main_cancel) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the Dialog is created, for the frame and theme to
        // apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Confirm);
        Bundle args = getArguments();
        message = args.getString("message");
        buttonText = args.getString("buttonText");
        // Defaults to true when the key is absent, which matches the constructors' default.
        showCancel = args.getBoolean("showCancel", true);
        cancelText = args.getString("cancelText");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the content view is added, since window features cannot be requested
        // after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        configureDialog();
        View root = inflater.inflate(R.layout.dialog_message, container);
        titleView = root.findViewById(R.id.dialog_title);
        titleView.setText(message);

        confirmButton = root.findViewById(R.id.main_cancel);
        confirmButton.setOnClickListener(this);
        // A null or empty text keeps the label defined in the layout; the same holds for the
        // cancel text below.
        if (!TextUtils.isEmpty(buttonText))
            confirmButton.setText(buttonText);

        cancelButton = root.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        if (!TextUtils.isEmpty(cancelText))
            cancelButton.setText(cancelText);
        // GONE rather than INVISIBLE, so the hidden cancel button takes up no space in the layout.
        if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
