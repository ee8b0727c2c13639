/*
 * The same three request callbacks as ResponseListener, with an untyped response.
 */
package com.dalvaro.memoryrace.base;

import com.android.volley.VolleyError;

public interface ResultCallback {
    void onRequestStart();
    void onSuccess(Object response);
    void onErrorResponse(VolleyError error);
}
