/*
 * Wraps the app's use of the JMessage IM SDK in a lazily created singleton. It logs in and out,
 * updates the signed-in user's extras and avatar, fetches user info, rebroadcasts a forced logout
 * on EventBus, and opens ShareGroupActivity for sharing. Results come back through this package's
 * callback classes, such as LoginCallback, which caches the password and records the user before
 * forwarding the result. Sharing either starts the activity at once or first downloads a remote
 * image through Glide into ShareImageTarget, which then starts it.
 */
package com.dalvaro.memoryrace.im;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.api.BasicCallback;

import com.dalvaro.memoryrace.activity.ShareGroupActivity;
import com.dalvaro.memoryrace.share.ExtraShareAction;
import com.bumptech.glide.Glide;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.Map;

import jiguang.chat.utils.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;

public class IMManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile IMManager instance;

    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                // Checked again inside the lock so two threads passing the first check still
                // create only one instance.
                if (instance == null) instance = new IMManager();
            }
        }
        return instance;
    }

    public void login(String username, String password, BasicCallback callback) {
        // LoginCallback keeps the password so it is cached only after a successful login.
        JMessageClient.login(username, password, new LoginCallback(this, password, callback));
    }

    public void updateUserInfo(com.dalvaro.netlibrary.entity.UserInfo userInfo) {
        cn.jpush.im.android.api.model.UserInfo myInfo = JMessageClient.getMyInfo();
        // Stores the app's own user id under the "appUserId" extra, then pushes only the extras
        // field; EmptyCallback discards the outcome.
        myInfo.setUserExtras("appUserId", userInfo.getUserId());
        JMessageClient.updateMyInfo(cn.jpush.im.android.api.model.UserInfo.Field.extras, myInfo, new EmptyCallback(this));
    }

    public void updateAvatar(String filePath) {
        cn.jpush.im.android.api.model.UserInfo myInfo = JMessageClient.getMyInfo();
        // Skips the upload when no one is signed in or the path is null or empty.
        if (myInfo != null && filePath != null && filePath.length() > 0) {
            JMessageClient.updateUserAvatar(new File(filePath), new AvatarUpdateCallback(this));
        }
    }

    public void fetchUserInfo(String username, GetUserInfoCallback callback) {
        JMessageClient.getUserInfo(username, callback);
    }

    public void logout(Context context) {
        cn.jpush.im.android.api.model.UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo != null) {
            // Username and avatar path are cached before JMessageClient.logout, while getMyInfo
            // still returns them.
            String username = myInfo.getUserName();
            SharePreferenceManager.setCachedUsername(username);
            if (myInfo.getAvatarFile() != null) {
                String avatarPath = myInfo.getAvatarFile().getAbsolutePath();
                SharePreferenceManager.setCachedAvatarPath(avatarPath);
            }
            JMessageClient.logout();
        } else {
            Log.d("test", "====退出失败===");
        }

        // Notifications are cleared whether or not a user was signed in.
        NotificationManager nm = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * IM event receiver (registered by MRApplication): when the account signs in on another
     * device, the screens hear "im_user_otherlogin_logout" on EventBus.
     */
    public void onEvent(LoginStateChangeEvent event) {
        // Other login state change reasons are ignored.
        if (event.getReason() == LoginStateChangeEvent.Reason.user_logout) {
            EventBus.getDefault().post("im_user_otherlogin_logout");
        }
    }

    public void shareContent(Context context, ExtraShareAction action) {
        Intent intent = new Intent(context, ShareGroupActivity.class);

        // Web media supplies title, description and link. CustomContentType is 2 when extra
        // key/value pairs are copied into the intent and 1 when there are none.
        if (action.getShareContent().mMedia instanceof UMWeb) {
            UMWeb web = (UMWeb) action.getShareContent().mMedia;
            intent.putExtra("shareTitle", web.getTitle());
            intent.putExtra("shareDesc", web.getDescription());
            intent.putExtra("shareLink", web.toUrl());
            Map<String, String> extras = action.getExtras();
            if (extras != null && extras.size() > 0) {
                for (Map.Entry<String, String> entry : extras.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
                intent.putExtra("CustomContentType", 2);
            } else {
                intent.putExtra("CustomContentType", 1);
            }
        }

        intent.putExtra("shareType", action.getShareContent().getShareType());
        intent.putExtra("shareText", action.getShareContent().mText);

        // Image media must reach the activity as a local path. A file image's path is passed on
        // directly, while a URL image is downloaded first and the activity is started from the
        // download callback.
        if (action.getShareContent().mMedia instanceof UMImage) {
            UMImage image = (UMImage) action.getShareContent().mMedia;
            String imageUrl = image.asUrlImage();
            if (TextUtils.isEmpty(imageUrl)) {
                String imagePath = image.asFileImage().getAbsolutePath();
                intent.putExtra("shareImagePath", imagePath);
                context.startActivity(intent);
            } else {
                startShareWithImage(intent, context, imageUrl);
            }
        } else {
            // Any other media, or none, starts the activity immediately.
            context.startActivity(intent);
        }
    }

    /**
     * downloadOnly delivers the image as a File, which ShareImageTarget turns into the
     * shareImagePath extra before starting the activity.
     */
    public void startShareWithImage(Intent intent, Context context, String imageUrl) {
        Glide.with(context)
                .downloadOnly()
                .load(imageUrl)
                .into(new ShareImageTarget(this, intent, context));
    }
}
