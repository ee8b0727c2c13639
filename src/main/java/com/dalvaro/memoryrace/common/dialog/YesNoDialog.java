/*
 * Shows a frameless confirm dialog with a message, a positive button whose label can be replaced,
 * and a negative button that can be hidden. onCreate copies the arguments into fields.
 * onCreateView then inflates the layout, applies those fields and routes both button clicks to
 * onClick, which requests dismissal before calling the listener. configureDialog is called from
 * onCreateView because it works on the dialog returned by getDialog.
 */
package com.dalvaro.memoryrace.common.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.dialog.BackKeyListener;
import com.dalvaro.memoryrace.dialog.MessageDialog;

/**
 * Message and flags come in through constructors and are kept in the fragment arguments, so a
 * dialog restored with its activity shows them again; the listener is not kept there, so a restored
 * dialog's buttons only close it.
 */
@SuppressLint("ValidFragment")
public class YesNoDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Declared with the parent listener type; onClick calls onConfirm and onCancel through it, and
     * setListener stores a YesNoListener here.
     */
    protected MessageDialog.ActionListener listener;
    protected TextView messageView;
    protected TextView positiveView;
    protected TextView negativeView;
    protected String message;
    protected boolean showNegative = true;
    protected String positiveText;
    /**
     * Assigned in onAttach and null until the fragment is attached.
     */
    public Activity activity;

    public YesNoDialog() {
    }

    /**
     * Keeps the layout's positive label and shows the negative button.
     */
    public YesNoDialog(String message) {
        this(message, null, true);
    }

    public YesNoDialog(String message, String positiveText, boolean showNegative) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("positiveText", positiveText);
        args.putBoolean("showNegative", showNegative);
        setArguments(args);
    }

    /**
     * Must be called again on a restored dialog, since the listener lives only in this instance.
     */
    public void setListener(YesNoListener listener) {
        this.listener = listener;
    }

    /**
     * Neither the back key nor an outside touch cancels the dialog. Key events go to
     * BackKeyListener instead.
     */
    protected void configureDialog() {
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dismissal is requested before the callback runs. Clicks from any other view id are
        // ignored.
        if (v.getId() == R.id.yes_btn) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.no_btn) {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.no_background_dialog);
        // Arguments are required here. The no-argument constructor sets none, so a dialog built
        // with it needs a bundle set before onCreate.
        Bundle args = getArguments();
        message = args.getString("message");
        positiveText = args.getString("positiveText");
        // Defaults to true when the key is absent.
        showNegative = args.getBoolean("showNegative", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before any content is set, which requestWindowFeature
        // requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        configureDialog();
        View view = inflater.inflate(R.layout.yes_no_dialog, container);
        messageView = view.findViewById(R.id.message);
        messageView.setText(message);
        positiveView = view.findViewById(R.id.yes_btn);
        positiveView.setOnClickListener(this);
        // A null or empty positiveText keeps the label from the layout.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        negativeView = view.findViewById(R.id.no_btn);
        negativeView.setOnClickListener(this);
        // GONE rather than INVISIBLE, so a hidden negative button takes no space.
        if (showNegative) {
            negativeView.setVisibility(View.VISIBLE);
        } else {
            negativeView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public interface YesNoListener extends MessageDialog.ActionListener {
        void onConfirm();

        void onCancel();
    }
}
