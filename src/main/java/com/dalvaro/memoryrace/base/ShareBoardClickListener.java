/*
 * Routes share-board clicks for BaseShareActivity. A null SHARE_MEDIA means a custom button; when
 * its keyword matches the app name, the activity's current share action is handed to IMManager.
 * For a real platform, that platform is set on the action and the share is started.
 */
package com.dalvaro.memoryrace.base;

import android.util.Log;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.im.IMManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardClickListener implements ShareBoardlistener {
    final BaseShareActivity activity;

    ShareBoardClickListener(BaseShareActivity activity){  //构造器
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        if(share_media == null){
            if(snsPlatform.mKeyword.equals(activity.getString(R.string.app_name))){
                Log.e("test", "=====分享给自定义app====");
                IMManager imManager = IMManager.getInstance();
                imManager.shareContent(activity, activity.shareAction);
            }
        }else{
            // If no action is set yet, the click is ignored.
            if(activity.shareAction != null){
                activity.shareAction.setPlatform(share_media);
                activity.shareAction.share();
            }
        }
    }
}
