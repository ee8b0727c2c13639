/*
 * Holds the logged-in user's info for the whole process in one instance, created lazily with
 * double-checked locking. Saving keeps the info in memory and writes it to preferences as Gson
 * JSON under one key. Reading uses the memory copy and, on first access, falls back to parsing the
 * stored JSON. Clearing writes an empty string, which the reader treats as no stored user.
 */
package com.dalvaro.memoryrace.user.storage;

import android.content.Context;

import com.dalvaro.memoryrace.util.PrefsHelper;
import com.dalvaro.memoryrace.im.IMManager;
import com.dalvaro.netlibrary.entity.UserInfo;
import com.google.gson.Gson;

/**
 * 用户管理类，用于用户登录信息的本地保存。
 */
public class UserManager {
    /**
     * volatile ensures that a thread skipping the lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile UserManager instance;

    /**
     * 本地缓存的用户登录信息。
     */
    private UserInfo userInfo;

    private UserManager() {
    }

    /**
     * 获取用户管理单例。
     *
     * @return UserManager 单例
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存用户登录信息到本地。
     *
     * @param userInfo 用户信息
     */
    public void saveUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        Gson gson = new Gson();
        PrefsHelper.putString("user_info", gson.toJson(userInfo));
    }

    /**
     * 默认密码：注册时间去掉 "-" 与 ":" 后的最后六位，没有可用的注册时间时为 "123456"。
     */
    public String getDefaultPassword() {
        String password = "123456";
        if (userInfo != null && userInfo.getRegisterDate() != null && userInfo.getRegisterDate().length() > 5) {
            String dateStr = userInfo.getRegisterDate().replaceAll("-", "").replaceAll(":", "");
            // For "12-34:5678", stripping gives "12345678" and the last six characters, "345678",
            // are returned.
            password = dateStr.substring(dateStr.length() - 6, dateStr.length());
        }
        return password;
    }

    /**
     * 获取当前缓存的登录用户信息。
     */
    public UserInfo getUserInfo() {
        // While nothing is stored, userInfo stays null and each call reads preferences again.
        if (userInfo == null) {
            String usrInfoStr = PrefsHelper.getString("user_info", null);
            if (usrInfoStr != null && usrInfoStr.length() > 0) {
                Gson gson = new Gson();
                userInfo = gson.fromJson(usrInfoStr, UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * 清除本地用户登录态。
     */
    public void clearUserInfo() {
        PrefsHelper.putString("user_info", "");
        userInfo = null;
    }

    /**
     * 退出登录：清除本地登录态并执行注销。
     */
    public void logout(Context context) {
        // Local state is cleared before the IM logout, so the user info is gone even if that call
        // throws.
        clearUserInfo();
        IMManager.getInstance().logout(context);
    }
}
