/*
 * Receives the update check result for SplashActivity. A failed check, including one with no
 * network, and a check that finds no new version each count one readiness step at once, so neither
 * blocks startup. An available update instead shows a confirm dialog with the release note and
 * leaves the step to UpdateDialogCallback.
 */
package com.dalvaro.memoryrace.guide.activity;

import android.util.Log;

import com.dalvaro.memoryrace.R;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

class UpdateListener implements UpdateManagerListener {
    final SplashActivity splashActivity;

    UpdateListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void checkUpdateFailed(Exception exception) {
        Log.e("pgyer", "更新拒绝（应用被下架，过期，不在安装有效期，下载次数用尽）以及无网络情况会调用此接口", exception);
        splashActivity.proceedIfReady();
    }

    @Override
    public void onNoUpdateAvailable() {
        Log.d("pgyer", "there is no new version");
        splashActivity.proceedIfReady();
    }

    @Override
    public void onUpdateAvailable(AppBean bean) {
        Log.d("pgyer", "there is new version can update" + "new versionCode is " + bean.getVersionCode());
        // The message is the prompt string, a newline, then the release note from the bean.
        String message = splashActivity.getString(R.string.check_appversion_newverson_pompt) + "\n" + bean.getReleaseNote();
        splashActivity.showConfirmDialog(message, new UpdateDialogCallback(this, bean));
    }

}
