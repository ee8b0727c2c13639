/*
 * Handles requests that WeChat passes through the callback activity it extends. A get-message
 * request relaunches this app through its own launch intent. A show-message request whose payload
 * is an app-extend object shows that object's extra info to the user.
 */
package com.dalvaro.memoryrace.wxapi;

import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }

    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject mediaObject = wxMediaMessage.mediaObject;
            // Only app-extend payloads are shown, as a short toast of extInfo; any other media
            // type, or no message at all, is silently ignored.
            if (mediaObject != null && mediaObject instanceof WXAppExtendObject) {
                Toast.makeText(this, ((WXAppExtendObject) mediaObject).extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
