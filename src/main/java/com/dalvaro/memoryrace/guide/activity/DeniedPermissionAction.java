/*
 * Handles a refused runtime permission request from AndPermission. If any refused permission was
 * denied permanently, the splash screen offers to open system settings; otherwise startup
 * continues without those permissions.
 */
package com.dalvaro.memoryrace.guide.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

class DeniedPermissionAction implements Action<List<String>> {

    final SplashActivity splashActivity;

    DeniedPermissionAction(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAction(@NonNull List<String> permissions) {
        Log.e("test", "===00==拒绝===" + permissions);
        // The settings dialog's callbacks also lead back to initAppAndProceed, so a refusal does
        // not stall the splash count.
        if (AndPermission.hasAlwaysDeniedPermission(splashActivity, permissions)) {
            splashActivity.showDeniedPermissionDialog(permissions);

        } else {
            splashActivity.initAppAndProceed();
        }
    }
}
