/*
 * Acts on the scope filter picker for ScopeFilterFragment. If the confirmed choice is one of the
 * two change entries, it sends the user to EditUserInfoDetailActivity. Any other choice becomes
 * the displayed scope and triggers loadData.
 */
package com.dalvaro.memoryrace.memory.fragment;

import android.content.Intent;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.user.activity.EditUserInfoDetailActivity;

/**
 * Handles the scope picker.
 */
class ScopePickerListener implements WheelPicker.WheelPickerListener {
    final ScopeFilterFragment fragment;

    ScopePickerListener(ScopeFilterFragment scopeFilterFragment) {
        fragment = scopeFilterFragment;
    }

    @Override
    public void onConfirm(int index, String value) {
        // Matches the picker text against two string resources, so the labels must equal them
        // exactly. Both of these choices open the user info editor instead of changing the scope.
        if (value.equals(fragment.getString(R.string.change_my_location))) {
            Intent intent = new Intent(fragment.getContext(), EditUserInfoDetailActivity.class);
            fragment.startActivity(intent);
        } else if (value.equals(fragment.getString(R.string.change_my_faculty))) {
            // Opens the same screen as the location choice, and no extra is passed to tell the two
            // apart.
            Intent intent = new Intent(fragment.getContext(), EditUserInfoDetailActivity.class);
            fragment.startActivity(intent);
        } else {
            // Any other choice becomes the scope label, and the data is reloaded.
            fragment.scopeText.setText(value);
            fragment.loadData();
        }
    }

    /**
     * Cancelling leaves scopeText as it was and does not reload.
     */
    @Override
    public void onCancel() {
    }
}
