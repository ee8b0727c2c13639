/*
 * Turns the shared YesNoDialog into the privacy agreement prompt. onCreateView inflates its own
 * layout, wires both buttons to the inherited click handling, and sets a message in which the
 * agreement title is a ClickableSpan. Tapping the title runs ProtocolClickListener, and
 * updateDrawState also recolours the agree button.
 */
package com.dalvaro.memoryrace.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.dialog.MessageDialog;

@SuppressLint("ValidFragment")
public class YesNoDialog extends com.dalvaro.memoryrace.common.dialog.YesNoDialog {
    /**
     * The message is empty because onCreateView fills the text from a string resource instead.
     */
    public YesNoDialog() {
        super("");
    }

    /**
     * Stores the callback in the inherited listener field.
     */
    public void setCallback(MessageDialog.ActionListener callback) {
        this.listener = callback;
    }

    private SpannableString createProtocolText() {

        // This local shadows the inherited listener field; it handles the link, not the yes/no
        // callback.
        View.OnClickListener listener = new ProtocolClickListener(this);
        String content = getString(R.string.private_protocol_text_yes_no);
        SpannableString spannableString = new SpannableString(content);
        // The resource text must contain the title, otherwise lastIndexOf returns -1 and setSpan
        // throws. Only the last occurrence becomes a link. The title is 11 characters long, so a
        // title starting at 20 gives a span of 20..31.
        int start = content.lastIndexOf("《用户协议与隐私政策》");
        int end = start + "《用户协议与隐私政策》".length();
        ProtocolSpan span = new ProtocolSpan(listener);
        spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Done before any content is added, which the window requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        configureDialog();
        View view = inflater.inflate(R.layout.private_protocol_dialog, container);
        messageView = view.findViewById(R.id.message);
        positiveView = view.findViewById(R.id.yes_btn);
        // Through its base class, the dialog itself is the click listener for both buttons.
        positiveView.setOnClickListener(this);
        negativeView = view.findViewById(R.id.no_btn);
        negativeView.setOnClickListener(this);
        messageView.setText(createProtocolText());
        // Without LinkMovementMethod, the ClickableSpan receives no taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // These labels replace whatever text the layout sets on the buttons.
        negativeView.setText(R.string.private_protocol_refused);
        positiveView.setText(R.string.private_protocol_agree);
        return view;
    }

    /**
     * An inner class, not static, so updateDrawState can reach positiveView.
     */
    class ProtocolSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener clickListener;

        public ProtocolSpan(View.OnClickListener listener) {
            clickListener = listener;
        }

        @Override
        public void onClick(View widget) {
            // Forwards the tap to the ProtocolClickListener passed in.
            clickListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Every redraw of the span also tints the agree button with the link color. The
            // underline is removed.
            ds.setColor(ds.linkColor);
            // positiveView is assigned in onCreateView before the text is set, so it is not null
            // when the span first draws.
            positiveView.setTextColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }
}
