/*
 * Shows a user's best result for each standard game in the exec-list UI. It replaces the inherited
 * paged loading with a single ChallengePresenter request, whose answer arrives through
 * ChallengeCallback and is turned into GameExecItem rows.
 */
package com.dalvaro.memoryrace.user.fragment;

import android.annotation.SuppressLint;

import com.dalvaro.memoryrace.R;
import com.dalvaro.memoryrace.user.network.ChallengePresenter;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;
import com.dalvaro.netlibrary.entity.GameExecItem;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ChallengeListFragment extends ExecListFragment {

    private ChallengePresenter challengePresenter;

    /**
     * Position i in the record's arrays belongs to standard game i + 1, and only entries with an
     * exec id above zero become rows; for exec ids [0, 17, 5], rows are made for games 2 and 3.
     * The speed list is read at the same indexes.
     */
    final void showChallenges(ChallengeUserInfo record) {
        ArrayList<GameExecItem> challengeList = new ArrayList<>();
        if (record != null) {
            for (int i = 0; i < record.getRecordExecId().size(); i++) {
                if (record.getRecordExecId().get(i) > 0) {
                    GameExecItem recordItem = new GameExecItem();
                    recordItem.setStandardGameId(i + 1);
                    recordItem.setSpeed(record.getRecordSpeed().get(i));
                    recordItem.setGameExecId(record.getRecordExecId().get(i));
                    recordItem.setUserId(record.getUserId());
                    challengeList.add(recordItem);
                }
            }
        }
        super.onSuccess(challengeList);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        challengePresenter.challengeUser(userId);
    }

    @Override
    public void initView() {
        super.initView();
        challengePresenter = new ChallengePresenter(getContext(), new ChallengeCallback(this));
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_challenge_list;
    }
}
