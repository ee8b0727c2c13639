/*
 * Calls SelectRaceTpyeActivity.hideKeyboard when run. It holds the activity, so a pending post
 * keeps the activity reachable until it runs.
 */
package com.dalvaro.memoryrace.memory.activity;

/**
 * Runnable form so hiding the keyboard can be posted.
 */
class HideKeyboardRunnable implements Runnable {
    final SelectRaceTpyeActivity activity;

    HideKeyboardRunnable(SelectRaceTpyeActivity selectRaceTpyeActivity) {
        activity = selectRaceTpyeActivity;
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }
}
