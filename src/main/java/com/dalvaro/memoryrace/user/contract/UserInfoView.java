package com.dalvaro.memoryrace.user.contract;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.UserInfo;

/**
 * 个人信息视图协议。
 */
public interface UserInfoView extends ResponseListener {
    /**
     * 启用或禁用提交按钮。
     */
    void setSubmitEnabled(boolean enabled);

    /**
     * 展示用户信息。
     */
    void showUserInfo(UserInfo userInfo);

    /**
     * 展示空页面。
     */
    void showEmptyState();

    /**
     * 跳转到登录页面。
     */
    void navigateToLogin();

    /**
     * 设置下拉刷新状态。
     *
     * @param refreshing true 表示刷新中，false 表示结束
     */
    void setRefreshing(boolean refreshing);

    /**
     * 设置接口请求 loading 状态。
     *
     * @param loading true 表示显示 loading
     */
    void setLoading(boolean loading);

    /**
     * 展示一条页面提示。
     */
    void showToast(String message);
}
