/*
 * Delayed task that brings the encode help tip back by calling showHelpTip on the activity held by
 * its HelpHideRunnable.
 */
package com.dalvaro.memoryrace.memory.activity;

class ResetRunnable implements Runnable {
    final HelpHideRunnable helpHideRunnable;

    ResetRunnable(HelpHideRunnable helpHideRunnable) {
        this.helpHideRunnable = helpHideRunnable;
    }

    @Override
    public void run() {
        helpHideRunnable.activity.showHelpTip();
    }
}
