/*
 * Completes an image share. When the image content is ready (code 0), it creates a message in the
 * activity's conversation and passes it to handleSendMsg. On any other code nothing is sent and
 * nothing is shown.
 */
package com.dalvaro.memoryrace.activity;

import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Message;

class ShareImageCallback extends ImageContent.CreateImageContentCallback {
    final ShareChatActivity activity;

    ShareImageCallback(ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage, ImageContent imageContent) {
        if (responseCode == 0) {
            Message msg = activity.mConv.createSendMessage(imageContent);
            activity.handleSendMsg(msg);
        }
    }
}
