/*
 * Handles the scope wheel on the hero list screen. The two "mine" entries open the user info
 * editor, and any other value becomes the scope used to reload the ranking.
 */
package com.dalvaro.memoryrace.memory.activity;

import android.content.Intent;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.user.activity.EditUserInfoDetailActivity;

class HeroListDialogListener implements WheelPicker.WheelPickerListener {

    final HeroListActivity activity;

    HeroListDialogListener(HeroListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(int index, String value) {
        if (value.equals(activity.getString(R.string.mineA))) {
            Intent intent = new Intent(activity, EditUserInfoDetailActivity.class);
            activity.startActivity(intent);
        } else if (value.equals(activity.getString(R.string.mineB))) {
            Intent intent = new Intent(activity, EditUserInfoDetailActivity.class);
            activity.startActivity(intent);
        } else {
            // The label is set before updateFragmentArgs, and the arguments are updated before
            // rankFragment.loadData, so the reload runs after the fragment's arguments have been
            // refreshed.
            activity.scopeView.setText(value);
            activity.updateFragmentArgs();
            activity.rankFragment.loadData();
        }
    }

    /**
     * Cancelling keeps the current scope and the current ranking.
     */
    @Override
    public void onCancel() {

    }
}
