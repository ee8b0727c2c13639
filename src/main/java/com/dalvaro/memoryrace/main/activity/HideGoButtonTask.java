/*
 * Runnable that MainActivity posts after a delay to hide its go button, making it invisible while
 * it keeps its layout space.
 */
package com.dalvaro.memoryrace.main.activity;

import android.view.View;

class HideGoButtonTask implements Runnable {
    final MainActivity activity;

    HideGoButtonTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.goButton.setVisibility(View.INVISIBLE);
    }
}
