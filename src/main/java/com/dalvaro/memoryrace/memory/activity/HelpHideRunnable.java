/*
 * Hides the encode screen's help tip and, until the help button has been clicked, schedules the
 * tip to come back later.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.View;

import com.dalvaro.memoryrace.util.PrefsHelper;

class HelpHideRunnable implements Runnable {
    final MemoryEncodeActivity activity;

    HelpHideRunnable(MemoryEncodeActivity memoryEncodeActivity) {
        activity = memoryEncodeActivity;
    }

    @Override
    public void run() {
        // INVISIBLE, so the help layout keeps its space while hidden.
        activity.helpLayout.setVisibility(View.INVISIBLE);
        // 未点过帮助按钮时，60秒后再次显示提示
        if (!PrefsHelper.getBoolean("encodActivityHelpBtnIsClicked", false)) {
            // Posting on the help layout ties the delayed callback to that view; ResetRunnable
            // reaches the activity through this runnable.
            this.activity.helpLayout.postDelayed(new ResetRunnable(this), 60000);
        }
    }
}
