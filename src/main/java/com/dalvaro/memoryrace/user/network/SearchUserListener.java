/*
 * Forwards the result page from searchUser, or the Volley error, to SearchUserPresenter's view
 * without a null check. It reaches the view through the presenter's package-visible field.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.SearchUserInfo;

import java.util.ArrayList;

class SearchUserListener implements SoapRequest.RequestListener<ArrayList<SearchUserInfo>> {
	private final SearchUserPresenter outer;

	SearchUserListener(SearchUserPresenter searchUserPresenter) {
		outer = searchUserPresenter;
	}

	@Override
	public void onResponse(ArrayList<SearchUserInfo> searchUserInfos) {
		outer.view.onSuccess(searchUserInfos);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		outer.view.onErrorResponse(volleyError);
	}
}
