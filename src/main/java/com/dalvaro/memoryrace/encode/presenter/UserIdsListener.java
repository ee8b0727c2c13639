/*
 * First step of a two-request chain for RelatedRecordPresenter. It collects the distinct user ids
 * from the records reply and writes them as a parenthesised list. It passes that list with the
 * records to loadRecordsWithUsers. A null or empty reply ends the chain with view.onSuccess(null).
 */
package com.dalvaro.memoryrace.encode.presenter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.SoapRequest;
import com.dalvaro.netlibrary.entity.RelatedRecord;

import java.util.ArrayList;
import java.util.HashSet;

class UserIdsListener implements SoapRequest.RequestListener<ArrayList<RelatedRecord>> {

    final RelatedRecordPresenter presenter;

    UserIdsListener(RelatedRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ArrayList<RelatedRecord> response) {
        if(response != null && response.size() > 0) {

            // The HashSet drops duplicate ids and keeps no fixed order; ids 7, 7 and 9 give
            // "(7,9)" or "(9,7)".
            HashSet<Integer> set = new HashSet<Integer>();

            for(int i=0; i<response.size(); i++) {
                set.add(response.get(i).getUserId());
            }

            // 拼接成 (id1,id2,...) 形式的用户id列表
            StringBuilder sb = new StringBuilder();
            sb.append("(");

            for(Integer id : set) {
                sb.append(id).append(",");
            }

            // Removes the trailing comma. The set cannot be empty here, because the reply held at
            // least one record.
            sb.deleteCharAt(sb.length() - 1);

            sb.append(")");

            presenter.loadRecordsWithUsers(sb.toString(), response);
        }else {
            presenter.view.onSuccess(null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.view.onErrorResponse(error);
    }
}
