/*
 * Posts a comment on a game exec and loads its comments page by page. CommentPostListener and
 * CommentListListener route the replies. Both listeners send errors to reportError, so the null
 * check on view for errors sits in one place.
 */
package com.dalvaro.memoryrace.encode.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dalvaro.memoryrace.user.storage.UserManager;
import com.dalvaro.netlibrary.NetApi;
import com.dalvaro.netlibrary.entity.UserInfo;

public class CommentPresenter {

    private Context context;

    CommentListView view;

    public CommentPresenter(Context context, CommentListView view) {
        this.context = context;
        this.view = view;
    }

    public void submitComment(String id, String comment) {
        if(view != null) {
            view.onRequestStart();
        }

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        NetApi.getInstance(context).commentGameExec(userInfo.getUserName(), userInfo.getPassword(), id, comment,
                new CommentPostListener(this));
    }

    /**
     * Sends no user credentials, only the exec id and the paging values.
     */
    public void loadComments(String id, int pageIndex, int totals) {
        if(view != null) {
            view.onRequestStart();
        }

        NetApi.getInstance(context).getGameExecComments(id, pageIndex, totals, new CommentListListener(this));
    }

    final void reportError(VolleyError error) {
        if (view != null) {
            view.onErrorResponse(error);
        }
    }
}
