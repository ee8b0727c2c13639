/*
 * Logs under the tag "test" whether an IM avatar upload succeeded, where status 0 means success
 * and any other value failure.
 */
package com.dalvaro.memoryrace.im;

import android.util.Log;

import cn.jpush.im.api.BasicCallback;

class AvatarUpdateCallback extends BasicCallback {
    final IMManager imManager;

    AvatarUpdateCallback(IMManager imManager) {
        this.imManager = imManager;
    }

    @Override
    public void gotResult(int status, String desc) {
        if (status == 0) {
            Log.d("test", "====极光IM头像==更新成功=11=");
        } else {
            Log.d("test", "====极光IM头像==更新失败=00=");
        }
    }
}
