package com.dalvaro.memoryrace.guide.fragment;

/**
 * Runs on the main thread and moves the fragment one step forward.
 */
class DelayedAdvanceRunnable implements Runnable {
    final AdvanceTask advanceTask;

    DelayedAdvanceRunnable(AdvanceTask advanceTask) {
        this.advanceTask = advanceTask;
    }

    public void run() {
        advanceTask.fragment.advance();
    }
}
