/*
 * Holds a context and a UserStatusView given at construction; no method uses them.
 */
package com.dalvaro.memoryrace.user.network;

import android.content.Context;

import com.dalvaro.memoryrace.user.contract.UserStatusView;

public class SessionPresenter {
    private Context context;
    private UserStatusView view;

    public SessionPresenter(Context context, UserStatusView view) {
        this.context = context;
        this.view = view;
    }
}
