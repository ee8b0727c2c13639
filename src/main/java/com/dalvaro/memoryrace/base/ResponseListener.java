/*
 * Callbacks a request reports through: its start, a typed result, or a Volley error.
 */
package com.dalvaro.memoryrace.base;

import com.android.volley.VolleyError;

public interface ResponseListener<RESPONSE> {
    void onRequestStart();
    void onSuccess(final RESPONSE response);
    void onErrorResponse(VolleyError error);
}
