package com.dalvaro.memoryrace.memory.activity;

/**
 * Runnable form so hiding the keyboard can be posted.
 */
class RaceTypeRunnable implements Runnable {
    final SelectRaceTpyeActivity activity;

    RaceTypeRunnable(SelectRaceTpyeActivity selectRaceTpyeActivity) {
        activity = selectRaceTpyeActivity;
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }
}
