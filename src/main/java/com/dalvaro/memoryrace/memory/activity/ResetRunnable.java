package com.dalvaro.memoryrace.memory.activity;

/**
 * Posted by HelpHideRunnable to show the help tip again.
 */
class ResetRunnable implements Runnable {
    final HelpHideRunnable helpHideRunnable;

    ResetRunnable(HelpHideRunnable helpHideRunnable2) {
        helpHideRunnable = helpHideRunnable2;
    }

    @Override
    public void run() {
        helpHideRunnable.activity.showHelpTip();
    }
}
