package com.dalvaro.memoryrace.guide.fragment;

/**
 * Runs on the main thread and ends the wait as a tap would: one step forward, and the used timer
 * and task are let go so the next wait gets new ones.
 */
class DelayedAdvanceRunnable implements Runnable {
    final AdvanceTask advanceTask;

    DelayedAdvanceRunnable(AdvanceTask advanceTask) {
        this.advanceTask = advanceTask;
    }

    public void run() {
        advanceTask.fragment.endWait();
    }
}
