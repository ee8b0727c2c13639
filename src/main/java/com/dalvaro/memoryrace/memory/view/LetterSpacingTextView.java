/*
 * TextView that keeps the raw text it was given and displays a spanned copy of it. In the copy,
 * spaces are narrowed to 0.8 width, and every 'a' or '汉' is drawn transparent, so it keeps its
 * space but cannot be seen. getText returns the raw text, not the displayed spans.
 */
package com.dalvaro.memoryrace.memory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LetterSpacingTextView extends TextView {

    private float spacing = 0;
    private CharSequence text;

    public float getSpacing() {
        return spacing;
    }

    @Override
    public CharSequence getText() {
        return text;
    }



    private void applySpans() {
        if(text == null) return;
        SpannableString spannedString = new SpannableString(text);
        Log.e("test", "======originalText=========" + text);
        // Text shorter than two characters gets no spans.
        if(text.length() > 1) {
            for(int i = 0;i < text.length();i++) {
                char encodedVal = text.charAt(i);
                if(encodedVal == ' ') {
                    spannedString.setSpan(new ScaleXSpan(0.8f), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                } else if( encodedVal == 'a' || encodedVal == '汉') {
                    spannedString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }
        // Calls the superclass directly, because this class's setText would store the spanned copy
        // as the raw text.
        super.setText(spannedString, BufferType.SPANNABLE);
    }

    /**
     * Stores the value and rebuilds the displayed text.
     */
    public void setSpacing(float spacing) {
        this.spacing  = spacing;
        applySpans();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {

        // Null becomes empty text, and the requested buffer type is ignored: the text is always
        // shown as SPANNABLE.
        this.text = text == null ? "" : text;
        applySpans();
    }

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }
}
