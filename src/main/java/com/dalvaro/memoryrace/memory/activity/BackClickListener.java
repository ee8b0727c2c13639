/*
 * Closes the encode screen when the attached view is clicked, by calling finish on the activity it
 * was built with.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
    final MemoryEncodeActivity activity;

    BackClickListener(MemoryEncodeActivity memoryEncodeActivity) {
        activity = memoryEncodeActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
