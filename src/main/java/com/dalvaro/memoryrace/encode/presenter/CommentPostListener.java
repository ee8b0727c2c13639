/*
 * Shows the string reply to a posted comment through view.showCommentMessage and skips a null
 * view. Errors go through the presenter's shared reportError.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;

class CommentPostListener implements SoapRequest.RequestListener<String> {

    final CommentPresenter presenter;

    CommentPostListener(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        if(presenter.view != null) {
            presenter.view.showCommentMessage(response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.reportError(error);
    }
}
