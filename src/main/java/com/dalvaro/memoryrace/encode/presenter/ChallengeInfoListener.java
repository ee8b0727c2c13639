/*
 * Receives ChallengePresenter's challenge user reply and passes it to the view through
 * showChallengeUser, or passes the Volley error to onErrorResponse.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.ChallengeUserInfo;

class ChallengeInfoListener implements SoapRequest.RequestListener<ChallengeUserInfo> {

    final ChallengePresenter presenter;

    ChallengeInfoListener(ChallengePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ChallengeUserInfo response) {
        // The presenter's view is read when the reply arrives and is not null-checked, so it must
        // still be set then.
        presenter.view.showChallengeUser(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }

}
