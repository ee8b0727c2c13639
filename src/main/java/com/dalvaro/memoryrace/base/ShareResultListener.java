/*
 * Turns Umeng share outcomes for BaseShareActivity into toasts: one for success, a quiet one for
 * cancel, and one for errors classified by the text of the throwable's message.
 */
package com.dalvaro.memoryrace.base;

import android.util.Log;

import com.dalvaro.memoryrace.R;
import com.dalvaro.netlibrary.upload.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener{
    final BaseShareActivity activity;

    ShareResultListener(BaseShareActivity activity){  //构造器
        this.activity = activity;
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Log.e("test", "=====分享成功了====");
        ToastUtil.showSuccessRes(R.string.share_success);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Errors are matched by substring. The not-installed text appends a platform name to
        // share_no_app for Sina, QQ or WEIXIN only, leaving it empty for others such as
        // WEIXIN_CIRCLE or QZONE. The invalid-content text gets share_content_illegal, and
        // anything else gets share_failure.
        if(throwable.getMessage().contains("没有安装应用")){
            String name = "";
            if(share_media.equals(SHARE_MEDIA.SINA)){
                name = activity.getString(R.string.sinaweibo);
            }else if(share_media.equals(SHARE_MEDIA.QQ)){
                name = activity.getString(R.string.qq);
            }else if(share_media.equals(SHARE_MEDIA.WEIXIN)){
                name = activity.getString(R.string.weixin);
            }
            ToastUtil.showError(activity.getString(R.string.share_no_app) + name);
        }else if(throwable.getMessage().contains("分享内容不合法")){
            ToastUtil.showErrorRes(R.string.share_content_illegal);
        }else{
            ToastUtil.showErrorRes(R.string.share_failure);
        }
        Log.e("test", "=====分享失败了====");

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.e("test", "=====分享取消了====");
        ToastUtil.showErrorResourceQuiet(R.string.share_cancel);
    }
}
