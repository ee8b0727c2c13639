package com.dalvaro.memoryrace.base;

import android.util.Log;

import com.dalvaro.netlibrary.upload.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Turns share SDK callbacks into toasts. The onStart callback has no effect.
 */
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
        ToastUtil.showSuccessRes(2131755736);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The toast is chosen by matching fixed text in the SDK error message. For the
        // not-installed case, a name is appended for three platforms only; other platforms get an
        // empty name.
        if(throwable.getMessage().contains("没有安装应用")){
            String name = "";
            if(share_media.equals(SHARE_MEDIA.SINA)){
                name = activity.getString(2131755743);
            }else if(share_media.equals(SHARE_MEDIA.QQ)){
                name = activity.getString(2131755626);
            }else if(share_media.equals(SHARE_MEDIA.WEIXIN)){
                name = activity.getString(2131755842);
            }
            ToastUtil.showError(activity.getString(2131755732) + name);
        }else if(throwable.getMessage().contains("分享内容不合法")){
            ToastUtil.showErrorRes(2131755730);
        }else{
            ToastUtil.showErrorRes(2131755731);
        }
        Log.e("test", "=====分享失败了====");

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Log.e("test", "=====分享取消了====");
        // Cancel uses the quiet toast variant rather than the error one.
        ToastUtil.showErrorResourceQuiet(2131755729);
    }
}
