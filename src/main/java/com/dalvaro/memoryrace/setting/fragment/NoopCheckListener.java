package com.dalvaro.memoryrace.setting.fragment;

import android.widget.CompoundButton;

/**
 * The callback is empty, so the vibrate box's checked state is kept only in the CheckBox itself.
 */
class NoopCheckListener implements CompoundButton.OnCheckedChangeListener {
    final com.dalvaro.memoryrace.setting.fragment.SettingsFragment fragment;

    NoopCheckListener(com.dalvaro.memoryrace.setting.fragment.SettingsFragment paramMainFragment) {
        this.fragment = paramMainFragment;
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    }
}
