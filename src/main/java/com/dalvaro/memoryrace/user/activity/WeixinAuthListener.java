/*
 * Handles third-party authorization results for login. A WeChat success passes the returned data
 * to the login activity, a WeChat error shows a message, and a cancel from any platform shows a
 * quiet error.
 */
package com.dalvaro.memoryrace.user.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.upload.ToastUtil;

class WeixinAuthListener implements UMAuthListener {

    final LoginActivity activity;

    WeixinAuthListener(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        data.keySet();
        // Results from any other platform are ignored here.
        if (platform.equals(SHARE_MEDIA.WEIXIN)){
            activity.processAccessToken(data);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if (platform.equals(SHARE_MEDIA.WEIXIN)){
            // A message containing the not-installed text gets the WeChat info message; any other
            // error gets a generic failure toast.
            if (t.getMessage().contains("没有安装")){
                activity.showMessage(activity.getString(R.string.no_weixin_info));
            }else {
                ToastUtil.showErrorRes(R.string.get_follower_info_error);
            }
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.showErrorResourceQuiet(R.string.third_party_auth_cancelled);
    }
}
