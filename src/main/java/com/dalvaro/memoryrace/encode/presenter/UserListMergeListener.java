/*
 * Final step of the RelatedRecordPresenter chain. It holds the list given at construction. When
 * the user list arrives, it merges both through mergeUserInfo and passes the result to
 * view.onSuccess.
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.UserListItem;

import java.util.ArrayList;
import java.util.List;

class UserListMergeListener implements SoapRequest.RequestListener<ArrayList<UserListItem>> {

    final RelatedRecordPresenter presenter;

    final ArrayList users;

    UserListMergeListener(RelatedRecordPresenter presenter, ArrayList users) {
        this.presenter = presenter;
        this.users = users;
    }

    @Override
    public void onResponse(ArrayList<UserListItem> response) {
        List list = presenter.mergeUserInfo(users, response);
        // The cast requires mergeUserInfo to return an ArrayList.
        presenter.view.onSuccess((ArrayList) list);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }

}
