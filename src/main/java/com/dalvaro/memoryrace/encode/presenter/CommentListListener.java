/*
 * Delivers a page of comments from CommentPresenter.loadComments to view.showComments when a view
 * is set.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.CommentListItem;

import java.util.ArrayList;

class CommentListListener implements SoapRequest.RequestListener<ArrayList<CommentListItem>> {

    final CommentPresenter presenter;

    CommentListListener(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ArrayList<CommentListItem> response) {
        if(presenter.view != null) {
            presenter.view.showComments(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors go through reportError, which applies the same null check on the view.
        presenter.reportError(error);
    }
}
