/*
 * Lets the keyboard's search key start a user search: it hides the keyboard, validates and runs
 * the search, and consumes the event.
 */
package com.dalvaro.memoryrace.user.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchUserActivity activity;

    SearchEditorActionListener(SearchUserActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH){
            activity.hideKeyboard(activity.searchInput);
            activity.validateAndSearch();
            return true;
        }
        // Any other editor action returns false, so the default handling still runs.
        return false;
    }
}
