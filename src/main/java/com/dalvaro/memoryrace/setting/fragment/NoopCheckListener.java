/*
 * Check-change listener for the vibrate checkbox in SettingsFragment. It keeps the fragment
 * reference but takes no action on a toggle.
 */
package com.dalvaro.memoryrace.setting.fragment;

import android.widget.CompoundButton;

class NoopCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    NoopCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
