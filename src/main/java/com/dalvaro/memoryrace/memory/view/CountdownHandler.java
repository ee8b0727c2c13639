/*
 * Advances an EncodeCountdownTimer from this handler's message queue, changing the timer's
 * remainMs while synchronized on the timer.
 */
package com.dalvaro.memoryrace.memory.view;

import android.os.Handler;
import android.os.Message;

/**
 * Each UPDATE message subtracts one interval and schedules the next. Other what values do
 * nothing.
 */
class CountdownHandler extends Handler {
    CountdownHandler(EncodeCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (this.timer) {
            if (msg.what == EncodeCountdownTimer.UPDATE) {
                this.timer.remainMs -= this.timer.intervalMs;
                // When less than one interval is left, the text is not updated; the delayed
                // message's full subtraction then reaches zero or below and calls onFinish.
                if (this.timer.remainMs <= 0) {
                    this.timer.onFinish();
                } else if (this.timer.remainMs < this.timer.intervalMs) {
                    /*
                     * no tick, just wait for the remaining value
                     */
                    sendMessageDelayed(obtainMessage(EncodeCountdownTimer.UPDATE), this.timer.remainMs);
                } else {
                    // Elapsed percent: totalMs 60000 and remainMs 45000 give 15000 * 100 / 60000 =
                    // 25.
                    this.timer.updateText(this.timer.remainMs, (int) ((this.timer.totalMs - this.timer.remainMs) * 100 / this.timer.totalMs));
                    sendMessageDelayed(obtainMessage(EncodeCountdownTimer.UPDATE), this.timer.intervalMs);
                }
            }
        }
    }

    final EncodeCountdownTimer timer;
}
