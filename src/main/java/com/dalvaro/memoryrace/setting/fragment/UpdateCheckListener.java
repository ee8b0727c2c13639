/*
 * Receives the result of the update check for SettingsFragment. Each of the three outcomes
 * dismisses the progress that checkUpdate showed. No update and failure are reported by a toast.
 * An available update gets a confirm dialog whose DownloadCallback starts the download. The
 * fragment must still be attached to a BaseActivity when the result arrives.
 */
package com.dalvaro.memoryrace.setting.fragment;

import android.util.Log;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.base.BaseActivity;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

class UpdateCheckListener implements UpdateManagerListener {
    final SettingsFragment fragment;

    UpdateCheckListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The exception goes only to the log; the user sees a generic error toast.
     */
    public void checkUpdateFailed(Exception exception) {
        ((BaseActivity) this.fragment.getActivity()).dismissDialogs();
        Log.e("pgyer", "更新拒绝（应用被下架，过期，不在安装有效期，下载次数用尽）以及无网络情况会调用此接口", exception);
        ToastUtil.showLong(this.fragment.getActivity(), this.fragment.getString(R.string.check_error));
    }

    public void onNoUpdateAvailable() {
        Log.d("pgyer", "there is no new version");
        ((BaseActivity) this.fragment.getActivity()).dismissDialogs();
        ToastUtil.showLong(this.fragment.getActivity(), this.fragment.getString(R.string.found_new_not_avi));
    }

    public void onUpdateAvailable(AppBean appBean) {
        ((BaseActivity) this.fragment.getActivity()).dismissDialogs();
        Log.d("pgyer", "there is new version can updatenew versionCode is " + appBean.getVersionCode());
        // The dialog text is the found-update prompt with the release note on the next line.
        String str = this.fragment.getString(R.string.found_new_avi) + "\n" + appBean.getReleaseNote();
        ((BaseActivity) this.fragment.getActivity()).showConfirmDialog(str, new DownloadCallback(this, appBean));
    }
}
