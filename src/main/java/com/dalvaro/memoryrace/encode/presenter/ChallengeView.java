/*
 * Callbacks for ChallengePresenter replies. The inherited onSuccess carries GameExecDetail, and
 * the four methods declared here carry the other results.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.dalvaro.memoryrace.base.ResponseListener;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.GameExecDetail;

public interface ChallengeView extends ResponseListener<GameExecDetail> {

    void showChallengeUser(ChallengeUserInfo info);

    void showFollowResult(String status);

    void showLiked(String content);

    void showUpdated(String content);

}
