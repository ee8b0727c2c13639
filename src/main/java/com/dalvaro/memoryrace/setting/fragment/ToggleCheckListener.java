/*
 * Check-change listener for the sound checkbox. It writes each new checked state straight into the
 * show-result-number setting in AppConstants.
 */
package com.dalvaro.memoryrace.setting.fragment;

import android.widget.CompoundButton;

import com.dalvaro.memoryrace.AppConstants;

class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    ToggleCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for both user taps and setChecked calls made after the listener is attached.
        AppConstants.setShowResultNum(isChecked);
    }
}
