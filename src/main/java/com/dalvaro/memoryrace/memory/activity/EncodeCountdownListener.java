/*
 * Reacts to the end of the encode countdown. If an answer is still pending it ends the race
 * through finishRace; otherwise it just closes the encode activity.
 */
package com.dalvaro.memoryrace.memory.activity;

import com.dalvaro.memoryrace.memory.view.EncodeCountdownTimer;

class EncodeCountdownListener implements EncodeCountdownTimer.CountDownListener {

    final MemoryEncodeActivity activity;

    EncodeCountdownListener(MemoryEncodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDownFinished() {
        if (activity.answerPending) {
            activity.finishRace();
        } else {
            activity.finish();
        }
    }
}
