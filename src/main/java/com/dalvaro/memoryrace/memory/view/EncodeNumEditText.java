/*
 * Numeric input field that checks each typed digit against an EncodeDiff and reports results
 * through InputListener. DigitWatcher reacts to user edits, stores the input in the diff and calls
 * onDigitEntered. onDigitEntered reports a correct digit, or shows a toast with the expected code
 * and the wrong digit. showInputText then rebuilds the text with mismatched digits styled. Text
 * set by code goes through the setText override, so the watcher skips it. The delete key is
 * handled on key up and removes one character, or a trailing Chinese character together with the
 * one before it.
 */
package com.dalvaro.memoryrace.memory.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.dalvaro.memoryrace.common.view.NoMenuEditText;
import com.dalvaro.memoryrace.util.TextStyleUtil;
import com.dalvaro.memoryrace.encode.model.EncodeDiff;
import com.dalvaro.netlibrary.entity.EncodeItem;
import com.dalvaro.netlibrary.upload.ToastUtil;

import java.util.ArrayList;

//数字输入框，输入错误时在输入框上方显示错误数字提示
public class EncodeNumEditText extends NoMenuEditText {
    private EncodeDiff lineItemData;
    /**
     * True lets the watcher act. setText clears it so text set by code is not re-checked, and the
     * watcher sets it back afterwards.
     */
    private boolean watcherActive = true;
    private InputListener inputListener;

    public InputListener getInputListener() {
        return inputListener;
    }

    public EncodeDiff getLineItemData() {
        return lineItemData;
    }

    /**
     * Chinese characters are stripped, so they never count toward the length checks against the
     * total count.
     */
    public String getUserInputNumStr() {
        return TextStyleUtil.removeChinese(getText().toString());
    }

    @Override
    protected void init() {
        super.init();
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.addTextChangedListener(new DigitWatcher());
    }

    public EncodeNumEditText(Context context) {
        super(context);
    }

    /**
     * The key is swallowed here so the default deletion does not run; onKeyUp deletes instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        if(keyCode == KeyEvent.KEYCODE_DEL) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        if(keyCode == KeyEvent.KEYCODE_DEL) {
            // Editing getText() in place already reaches DigitWatcher as a removal, which reports
            // onCorrectDigit. The setText that follows is then skipped by the watcher.
            if(getText().length() > 1 ) {
                char lastChar = getText().charAt(getText().length() - 1);
                if (TextStyleUtil.containsChinese(String.valueOf(lastChar))) {

                    this.setText(getText().delete(getText().length() - 2, getText().length()));
                } else {

                    this.setText(getText().delete(getText().length() - 1, getText().length()));
                }
                // Keeps the cursor at the end so the next digit is appended.
                this.setSelection(getText().length());
            } else {
                this.setText("");
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setLineItemData(EncodeDiff lineItemData) {
        this.lineItemData = lineItemData;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        watcherActive = false;
        super.setText(text, type);
    }

    public EncodeNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * input must be non-empty and already cut to the total count. Only its last digit is checked,
     * at index length-1. Both branches report onInputFinished(true) once the length equals the
     * total count.
     */
    public void onDigitEntered(String input) {
        int curIndex = input.length() - 1;
        char inputDigit = input.charAt(curIndex);
        char encodedDigit = lineItemData.encodedCharAt(curIndex);
        String superString = null;
        // 数字一致
        if(encodedDigit == inputDigit) {
            if(inputListener != null) {
                inputListener.onCorrectDigit();
            }
            if(lineItemData.getTotalCount() == getUserInputNumStr().length()) {
                if(inputListener != null) {
                    inputListener.onInputFinished(true);
                }
            }
        } else {
            EncodeItem errorItem = lineItemData.getItem(curIndex);
            superString = lineItemData.getCharString(curIndex);
            if(lineItemData.getTotalCount() == getUserInputNumStr().length()) {
                if(inputListener != null) {
                    inputListener.onInputFinished(true);
                }
            }
            // The toast shows the code item that holds the wrong position, with the wrong digit
            // inserted after the expected one.
            showErrorDigit(errorItem.getEncodeStr(), lineItemData.getSplitIndex(curIndex),
                    inputDigit);
        }

        showInputText(input,superString);
    }

    public EncodeNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every mismatch index must lie inside the rebuilt text, or setSpan throws. When superString
     * is set and the last position is a mismatch, superString is appended, and its last character
     * is raised and coloured. E.g. input "123", mismatches [2] and superString "7" give "1237",
     * with "3" and "7" coloured and "7" raised.
     */
    public void showInputText(String input ,String superString) {
        if(input == null || input.length() <= 0 || lineItemData == null) return;
        //去除input中的汉字
        input = TextStyleUtil.removeChinese(input);
        ArrayList<Integer> errorIndices = lineItemData.getMismatchIndices();
        boolean hasEnd = false;

        if(!TextUtils.isEmpty(superString)){

            for (Integer errorIndex : errorIndices) {
                if (errorIndex == input.length() - 1) {
                    hasEnd = true;
                    input += superString;
                }
            }
        }
        SpannableString spNum = new SpannableString(input);
        // 改变错误数字颜色
        for(Integer errorIndex : errorIndices){
            spNum.setSpan(
                    new ForegroundColorSpan(0xFFCC3333),errorIndex,errorIndex + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        if(hasEnd) {
            //字右上角
            spNum.setSpan(
                    new SuperscriptSpan(), spNum.length() - 1, spNum.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            //改变字体颜色
            spNum.setSpan(
                    new ForegroundColorSpan(0xFFCC3333), spNum.length() - 1, spNum.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }
        // This goes through the overridden setText, so the watcher skips this rewrite.
        setText(spNum, BufferType.SPANNABLE);
        this.setSelection(getText().length());
    }

    /**
     * E.g. encodePart "472", encodePos 1 and wrong '9' give "4792", with "79" coloured and "9"
     * raised. encodePos + 1 must not exceed encodePart's length. The toast's y is the field's
     * screen top minus twice its height.
     */
    public void showErrorDigit(String encodePart, int encodePos, char userWrongInput)
    {
        int[] xy = new int[2];
        getLocationOnScreen(xy);
        StringBuilder preStr = new StringBuilder(encodePart);
        preStr.insert(encodePos + 1, userWrongInput);
        SpannableString spNum = new SpannableString(preStr);

        spNum.setSpan(
                new ForegroundColorSpan(0xFFCC3333), encodePos, encodePos + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        //字右上角
        spNum.setSpan(
                new SuperscriptSpan(), encodePos + 1, encodePos + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        //放大字体
        spNum.setSpan(
                new RelativeSizeSpan(1.1f),
                0, spNum.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        ToastUtil.showSpannableAtOffset(getContext(), spNum, xy[1] - getHeight() * 2);
    }

    /**
     * onCorrectDigit is also sent when a user edit removes characters.
     */
    public interface InputListener {
        void onCorrectDigit();

        void onInputFinished(boolean wellDone);
    }

    private final class DigitWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(lineItemData==null) return;
            if(watcherActive) {
                String tmpStr = getUserInputNumStr();
                // Digits beyond the total count are dropped, e.g. a total of 4 and input "12345"
                // give "1234".
                if(tmpStr.length() > lineItemData.getTotalCount()) {
                    tmpStr = tmpStr.substring(0, lineItemData.getTotalCount());
                }

                lineItemData.setInput(tmpStr);
                // count > 0 means characters were added; a pure removal skips the digit check.
                if(count > 0) {
                    onDigitEntered(tmpStr);
                } else {
                    if(inputListener != null) {
                        inputListener.onCorrectDigit();
                    }
                }
            }

            // The flag is re-armed after every change, so only the one change right after a
            // setText from code is skipped.
            watcherActive = true;
        }
    }
}
