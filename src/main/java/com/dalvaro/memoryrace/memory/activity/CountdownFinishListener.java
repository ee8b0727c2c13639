/*
 * Connects the countdown timer to the verify screen: when the countdown reports it has finished,
 * the activity submits its result.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.memory.view.EncodeCountdownTimer;

class CountdownFinishListener implements EncodeCountdownTimer.CountDownListener {
    final MemoryVerifyActivity activity;

    CountdownFinishListener(MemoryVerifyActivity memoryVerifyActivity) {
        activity = memoryVerifyActivity;
    }

    @Override
    public void onCountDownFinished() {
        activity.submitResult();
    }
}
