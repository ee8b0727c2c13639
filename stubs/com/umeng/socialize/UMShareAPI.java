package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Umeng's share SDK entry point. Signing in with a platform is a service that can't
 * be had here, so getPlatformInfo answers with the account that the run names: the system
 * property umeng.wechat.account is the path of a properties file (uid, name, iconurl,
 * accessToken, expires_in, province, city), or "cancel" (the user backs out), or "error" (the
 * platform fails). Unset, there is no WeChat client to sign in with. Sharing itself is in
 * ShareAction.
 */
public class UMShareAPI {

    private static final String ACCOUNT_PROPERTY = "umeng.wechat.account";

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Answers later on the main thread, as a sign-in that went through the platform's app. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        String account = System.getProperty(ACCOUNT_PROPERTY);
        main.post(() -> {
            if (account == null || account.isEmpty()) {
                listener.onError(platform, 0, new Throwable("没有安装微信客户端 (no WeChat client)"));
            } else if (account.equals("cancel")) {
                listener.onCancel(platform, 0);
            } else if (account.equals("error")) {
                listener.onError(platform, 0, new Throwable("sign-in refused by " + platform));
            } else {
                Properties properties = new Properties();
                try (InputStreamReader in = new InputStreamReader(new FileInputStream(account), StandardCharsets.UTF_8)) {
                    properties.load(in);
                } catch (IOException e) {
                    listener.onError(platform, 0, e);
                    return;
                }
                Map<String, String> data = new HashMap<>();
                for (String key : properties.stringPropertyNames()) {
                    data.put(key, properties.getProperty(key));
                }
                listener.onComplete(platform, 0, data);
            }
        });
    }

    /** The platform's app answers through here on a real device; this stand-in needs nothing. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Does nothing in this stub, whereas the SDK's release frees what it keeps for the current
     * activity.
     */
    public void release() {
    }
}
