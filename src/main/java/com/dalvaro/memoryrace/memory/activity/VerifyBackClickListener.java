/*
 * Click handler that closes the verify screen by calling finish on the activity passed in at
 * construction.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;

class VerifyBackClickListener implements android.view.View.OnClickListener {
    final MemoryVerifyActivity activity;

    VerifyBackClickListener(MemoryVerifyActivity memoryVerifyActivity) {
        activity = memoryVerifyActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
