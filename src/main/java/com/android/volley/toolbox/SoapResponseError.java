/*
 * Error type for SOAP replies that arrived but were unusable; it carries the fault or parse text
 * beside the response.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * A SOAP reply that arrived but could not be used: a fault from the server (its fault string) or
 * a body that did not parse. The network response is kept for its raw body.
 */
public class SoapResponseError extends VolleyError {

    private final String errorResult;

    public SoapResponseError(NetworkResponse response, String errorResult) {
        super(response);
        // Kept apart from the exception message; it is null when a fault had no faultstring.
        this.errorResult = errorResult;
    }

    /** The server's fault text or the parse failure, or null when there is none. */
    public String getErrorResult() {
        return errorResult;
    }
}
