/*
 * Passes the page of game records from getGameExecList, or the Volley error, to
 * GameExecPresenter's package-visible view, which is not null-checked.
 */
package com.dalvaro.memoryrace.user.network;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.GameExecItem;

import java.util.ArrayList;

class GameExecListener implements SoapRequest.RequestListener<ArrayList<GameExecItem>> {
	private final GameExecPresenter outer;

	GameExecListener(GameExecPresenter gameExecPresenter) {
		outer = gameExecPresenter;
	}

	@Override
	public void onResponse(ArrayList<GameExecItem> gameExecItems) {
		outer.view.onSuccess(gameExecItems);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		outer.view.onErrorResponse(volleyError);
	}
}
