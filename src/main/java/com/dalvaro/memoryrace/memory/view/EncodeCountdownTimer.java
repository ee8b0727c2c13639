/*
 * Countdown view that shows the remaining time in text_time and drives its ticks through a
 * CountdownHandler with UPDATE and PAUSE messages. setTime or resetTimes sets the totals and the
 * display, and start queues the first UPDATE. pauseCountdown, resumeCountdown and stopTimer edit
 * the queued messages. onFinish shows zero and notifies the CountDownListener.
 */
package com.dalvaro.memoryrace.memory.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.util.TimeUtils;

public class EncodeCountdownTimer extends LinearLayout {
    /**
     * Package-private, so other classes in this package can see them; all three are in
     * milliseconds.
     */
    long intervalMs;
    long totalMs;
    long remainMs;

    public interface CountDownListener {
        void onCountDownFinished();
    }

    /**
     * Message codes for the handler; stopTimer removes both kinds.
     */
    static final int UPDATE = 1;
    static final int PAUSE = 2;
    private TextView timeText;
    /**
     * -1 means no size is pending; init applies a stored size only when it is positive.
     */
    private float textSize = -1;
    private Handler handler = new CountdownHandler(this);
    private CountDownListener countDownListener;

    public EncodeCountdownTimer(Context context) {
        super(context);
        init(context);
    }

    /**
     * Clears queued messages and puts UPDATE at the head of the queue; pauseCountdown does the
     * mirror image.
     */
    public final void resumeCountdown() {
        handler.removeMessages(PAUSE);
        handler.removeMessages(UPDATE);
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(UPDATE));
    }

    /**
     * With no time left it finishes at once instead of scheduling. The first tick comes one
     * intervalMs after the call and replaces any tick already queued.
     */
    public final synchronized EncodeCountdownTimer start(){
        if(this.remainMs <= 0L)
        {
            this.onFinish();
        }
        else
        {
            handler.removeMessages(UPDATE);
            handler.sendMessageDelayed(handler.obtainMessage(UPDATE), intervalMs);
        }
        return this;
    }

    public CountDownListener getCountDownTimeListener() {
        return countDownListener;
    }

    /**
     * E.g. after setTime(60) with 45000 ms remaining, this returns 15000.
     */
    public long getTimeUsed() {
        return totalMs - remainMs;
    }

    public long getmRemainTime() {
        return remainMs;
    }

    public long getmTotalTime() {
        return totalMs;
    }

    public void setCountDownTimeListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }



    /**
     * Before timeText exists the size is stored for init to apply; afterwards it is applied at
     * once.
     */
    public void setTextSize(float textSize) {
        if(null != timeText) {
            timeText.setTextSize(textSize);
        } else {
            this.textSize = textSize;
        }
    }

    /**
     * Seconds become milliseconds with a one-second tick, e.g. 90 gives 90000 ms and shows 90
     * seconds.
     */
    public void setTime(long seconds) {
        resetTimes(seconds * 1000, 1000);
    }

    /**
     * start also calls this directly when no time is left.
     */
    public void onFinish() {
        timeText.setText(TimeUtils.formatDuration(0));
        if(countDownListener != null) {
            countDownListener.onCountDownFinished();
        }
    }

    public final void pauseCountdown() {
        handler.removeMessages(UPDATE);
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(PAUSE));
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_countdown_timer, this);
        timeText = findViewById(R.id.text_time);
        if(textSize > 0) {
            timeText.setTextSize(textSize);
        }
    }

    public EncodeCountdownTimer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void resetTimes(long millisec, long milliInterval){
        this.totalMs = millisec;
        this.intervalMs = milliInterval;
        remainMs = millisec;
        // The display truncates to whole seconds, e.g. 1500 ms shows as 1 second.
        timeText.setText(TimeUtils.formatDuration(millisec/1000));
    }

    public EncodeCountdownTimer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This only drops pending messages and keeps remainMs, so a later start continues from the
     * remaining time.
     */
    public final void stopTimer() {
        handler.removeMessages(UPDATE);
        handler.removeMessages(PAUSE);
    }

    /**
     * percentElapsed is not used. Milliseconds are truncated to whole seconds before formatting.
     */
    public void updateText(long millisUntilFinished, int percentElapsed) {
        String hhmmssText = TimeUtils.formatDuration(millisUntilFinished/1000);
        timeText.setText(hhmmssText);
    }
}
