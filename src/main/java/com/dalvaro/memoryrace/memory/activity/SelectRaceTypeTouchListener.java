/*
 * When the finger lifts on the attached view, highlights the number memory option in the race type
 * picker. Returning false lets the view go on handling the touch itself.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.view.MotionEvent;
import android.view.View;
import com.dalvaro.memoryrace.R;

class SelectRaceTypeTouchListener implements View.OnTouchListener {
    final SelectRaceTpyeActivity activity;

    SelectRaceTypeTouchListener(SelectRaceTpyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.highlightOption(R.id.numberMemoryLayout);
        }
        return false;
    }
}
