package com.dalvaro.memoryrace.user.contract;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.UserInfo;

/**
 * 个人信息视图协议。
 */
public interface UserInfoView extends ResponseListener {
    /**
     * IM 账号注册完成。
     */
    void onImRegistered(boolean registered);

    /**
     * 展示用户信息。
     */
    void showUserInfo(UserInfo userInfo);

    /**
     * 用户资料已上传到服务器。
     */
    void onProfileUploaded();

    /**
     * 登录校验通过。
     */
    void onLoginChecked();

    /**
     * 头像上传结束。
     *
     * @param uploaded true 表示上传成功，false 表示失败
     */
    void onIconUploaded(boolean uploaded);

    /**
     * IM 登录结束。
     *
     * @param loggedIn true 表示进入主界面
     */
    void onImLoggedIn(boolean loggedIn);

    /**
     * 展示一条页面提示。
     */
    void showToast(String message);
}
