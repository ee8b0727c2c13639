package com.dalvaro.memoryrace.setting.fragment;

import android.widget.CompoundButton;

import com.dalvaro.memoryrace.AppConstants;

/**
 * Sound switch listener. It writes the new state straight into AppConstants, so every change,
 * whether tapped or set in code, is saved.
 */
class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final com.dalvaro.memoryrace.setting.fragment.SettingsFragment fragment;

    ToggleCheckListener(com.dalvaro.memoryrace.setting.fragment.SettingsFragment paramMainFragment) {
        this.fragment = paramMainFragment;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        AppConstants.setShowResultNum(paramBoolean);
    }
}
