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
     * 保存用户资料的结果，"1" 表示成功。
     */
    void showSaveResult(String result);
}
