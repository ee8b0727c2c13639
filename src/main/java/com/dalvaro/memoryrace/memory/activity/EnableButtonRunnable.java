/*
 * Task that turns the verify screen's submit button back on when it runs.
 */
package com.dalvaro.memoryrace.memory.activity;

class EnableButtonRunnable implements Runnable {
    final MemoryVerifyActivity activity;

    EnableButtonRunnable(MemoryVerifyActivity memoryVerifyActivity) {
        activity = memoryVerifyActivity;
    }

    @Override
    public void run() {
        activity.submitButton.setEnabled(true);
    }
}
