/*
 * Adapts presenter callbacks for ChallengeListFragment: best-score results, request starts and
 * network errors go to the fragment, while save results and generic successes are ignored.
 */
package com.dalvaro.memoryrace.user.fragment;

import com.android.volley.VolleyError;
import com.dalvaro.memoryrace.user.contract.ChallengeUserView;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;

class ChallengeCallback implements ChallengeUserView {
    final ChallengeListFragment fragment;

    ChallengeCallback(ChallengeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showChallengeUser(ChallengeUserInfo record) {
        // Hands the raw record to showChallenges, which builds the rows and fills the list.
        fragment.showChallenges(record);
    }

    @Override
    public void showSaveResult(String result) {

    }

    @Override
    public void onSuccess(Object o) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.onErrorResponse(error);
    }

    @Override
    public void onRequestStart() {
        fragment.onRequestStart();
    }
}
