package com.dalvaro.memoryrace.user.contract;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;

/**
 * 用户挑战视图协议。
 */
public interface ChallengeUserView extends ResponseListener {

    /**
     * 挑战用户信息返回。
     */
    void showChallengeUser(ChallengeUserInfo challengeUserInfo);

    /**
     * 展示挑战接口失败原因。
     */
    void showChallengeError(String message);
}
