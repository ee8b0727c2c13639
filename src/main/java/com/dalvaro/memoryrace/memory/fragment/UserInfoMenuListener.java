package com.dalvaro.memoryrace.memory.fragment;

import android.content.Intent;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.dialog.WheelPicker;
import com.dalvaro.memoryrace.user.activity.EditUserInfoDetailActivity;

/**
 * Handles the scope picker.
 */
class UserInfoMenuListener implements WheelPicker.WheelPickerListener {
    final ScopeFilterFragment fragment;

    UserInfoMenuListener(ScopeFilterFragment scopeFilterFragment) {
        fragment = scopeFilterFragment;
    }

    @Override
    public void onConfirm(int i, String str) {
        // Matches the picker text against two string resources, so the labels must equal them
        // exactly. Both of these choices open the user info editor instead of changing the scope.
        if (str.equals(fragment.getString(R.string.change_my_location))) {
            Intent intent = new Intent(fragment.getContext(), EditUserInfoDetailActivity.class);
            fragment.startActivity(intent);
        } else if (str.equals(fragment.getString(R.string.change_my_faculty))) {
            Intent intent2 = new Intent(fragment.getContext(), EditUserInfoDetailActivity.class);
            fragment.startActivity(intent2);
        } else {
            // Any other choice becomes the scope label, and the data is reloaded.
            fragment.scopeText.setText(str);
            fragment.loadData();
        }
    }

    @Override
    public void onCancel() {
    }
}
