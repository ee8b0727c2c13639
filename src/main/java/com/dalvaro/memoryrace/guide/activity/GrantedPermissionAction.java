/*
 * Runs when AndPermission reports the requested permissions as granted. It logs them and lets the
 * splash screen start location and count one readiness step.
 */
package com.dalvaro.memoryrace.guide.activity;

import android.util.Log;

import com.yanzhenjie.permission.Action;

import java.util.List;

class GrantedPermissionAction implements Action<List<String>> {

    final SplashActivity splashActivity;

    GrantedPermissionAction(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAction(List<String> permissions) {
        Log.e("test", "===00===拿到用户权限了=====" + permissions);
        splashActivity.initAppAndProceed();
    }

}
