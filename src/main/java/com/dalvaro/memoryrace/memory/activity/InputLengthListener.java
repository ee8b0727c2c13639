/*
 * Shows the length of the current answer in the verify screen's answer text, so an answer of
 * 123456 displays 6.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.adapter.EncodeNumAdapter;

class InputLengthListener implements EncodeNumAdapter.OnAnswerListener {
    final MemoryVerifyActivity activity;

    InputLengthListener(MemoryVerifyActivity memoryVerifyActivity) {
        activity = memoryVerifyActivity;
    }

    @Override
    public void onAnswer(String str) {
        activity.answerText.setText(String.valueOf(str.length()));
    }
}
