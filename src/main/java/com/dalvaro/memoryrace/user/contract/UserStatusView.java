package com.dalvaro.memoryrace.user.contract;

import com.dalvaro.memoryrace.base.ResponseListener;

/**
 * 用户状态视图协议。
 */
public interface UserStatusView extends ResponseListener {
}
