/*
 * Handles the IM login result. On success, it caches the password, reads the signed-in user's name
 * and app key, and saves a UserEntry for that pair unless one already exists. On failure, it logs
 * the description. In both cases, the caller's callback, if any, then receives the same status and
 * description.
 */
package com.dalvaro.memoryrace.im;

import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import jiguang.chat.database.UserEntry;
import jiguang.chat.utils.SharePreferenceManager;

class LoginCallback extends BasicCallback {
    final IMManager imManager;
    final String password;
    final BasicCallback callback;

    LoginCallback(IMManager imManager, String password, BasicCallback callback) {
        this.imManager = imManager;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void gotResult(int status, String desc) {
        if (status == 0) {
            SharePreferenceManager.setCachedPsw(password);
            UserInfo userInfo = JMessageClient.getMyInfo();
            String name = userInfo.getUserName();
            String appKey = userInfo.getAppKey();
            // The lookup prevents duplicate entries when the same user logs in repeatedly.
            if (UserEntry.getUser(name, appKey) == null) {
                UserEntry entry = new UserEntry(name, appKey);
                entry.save();
            }
        } else {
            Log.e("test", "==loginJGIM==error=" + desc);
        }

        // The caller is notified only after the success bookkeeping has finished.
        if (callback != null) callback.gotResult(status, desc);
    }
}
