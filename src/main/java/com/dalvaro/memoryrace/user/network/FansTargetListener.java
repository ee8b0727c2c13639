/*
 * Hands the fans list page returned by getFansList, or the Volley error, to FansTargetPresenter's
 * inherited view. The list is passed on unchanged, with no null check on the view.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.FansTargetInfo;

import java.util.ArrayList;

class FansTargetListener implements SoapRequest.RequestListener<ArrayList<FansTargetInfo>> {
	private final FansTargetPresenter outer;

	FansTargetListener(FansTargetPresenter fansTargetPresenter) {
		outer = fansTargetPresenter;
	}

	@Override
	public void onResponse(ArrayList<FansTargetInfo> fansTargetInfos) {
		outer.view.onSuccess(fansTargetInfos);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		outer.view.onErrorResponse(volleyError);
	}
}
