/*
 * Fires on the timer thread after a wait and posts the step onto the container's main thread.
 */
package com.dalvaro.memoryrace.guide.fragment;

import java.util.TimerTask;

class AdvanceTask extends TimerTask {
    final TimerGuideFragment fragment;

    AdvanceTask(TimerGuideFragment timerGuideFragment) {
        fragment = timerGuideFragment;
    }

    public void run() {
        fragment.container.post(new DelayedAdvanceRunnable(this));
    }
}
