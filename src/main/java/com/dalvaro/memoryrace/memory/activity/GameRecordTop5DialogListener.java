/*
 * Handles the scope wheel on the top-5 record screen. Either of the two "mine" entries opens the
 * user info editor and leaves the scope alone.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.user.activity.EditUserInfoDetailActivity;

class GameRecordTop5DialogListener implements WheelPicker.WheelPickerListener {

    final GameRecordTop5Activity activity;

    GameRecordTop5DialogListener(GameRecordTop5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int index, String value) {
        // Both "mine" strings lead to the same editor screen. Any other value is shown as the new
        // scope, and loadData is called again to refresh the records.
        if (value.equals(activity.getString(R.string.mineA))) {
            Intent intent = new Intent(activity, EditUserInfoDetailActivity.class);
            activity.startActivity(intent);
        } else if (value.equals(activity.getString(R.string.mineB))) {
            Intent intent = new Intent(activity, EditUserInfoDetailActivity.class);
            activity.startActivity(intent);
        } else {
            activity.scopeView.setText(value);
            activity.loadData();
        }
    }

    /**
     * Cancelling keeps the current scope and does not reload.
     */
    @Override
    public void onCancel() {

    }
}
