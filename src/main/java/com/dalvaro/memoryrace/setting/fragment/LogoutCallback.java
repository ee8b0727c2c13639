/*
 * Confirm-dialog handler for logout. On confirm it calls UserManager.logout with the host
 * activity, opens LoginActivity, then finishes the host activity, so back does not return to it.
 */
package com.dalvaro.memoryrace.setting.fragment;

import android.content.Intent;

import com.dalvaro.memoryrace.dialog.MessageDialog;
import com.dalvaro.memoryrace.user.activity.LoginActivity;
import com.dalvaro.memoryrace.user.storage.UserManager;

class LogoutCallback implements MessageDialog.ActionListener {
    final SettingsFragment fragment;

    LogoutCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // getActivity() is read again for each step, so the fragment must still be attached when
        // the user confirms.
        UserManager.getInstance().logout(this.fragment.getActivity());
        Intent intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
        this.fragment.getActivity().startActivity(intent);
        this.fragment.getActivity().finish();
    }
}
