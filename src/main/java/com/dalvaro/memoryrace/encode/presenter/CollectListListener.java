/*
 * Passes the collection list reply from CollectPresenter.loadCollects to view.showCollectList, and
 * Volley errors to onErrorResponse.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.CollectEntity;

import java.util.List;

class CollectListListener implements SoapRequest.RequestListener<List<CollectEntity>> {

    final CollectPresenter presenter;

    CollectListListener(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(List<CollectEntity> response) {
        // Both callbacks skip a null view, so a reply that arrives after the view is cleared is
        // dropped.
        if(presenter.view != null) {
            presenter.view.showCollectList(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(presenter.view != null) {
            presenter.view.onErrorResponse(error);
        }
    }
}
