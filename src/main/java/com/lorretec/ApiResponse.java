/*
 * Result of one HTTP call as ResponseCallback builds it: the raw response and converted body, or
 * both null with exception set when the call itself failed.
 */
package com.lorretec;

import okhttp3.Response;

public final class ApiResponse {
    public final Response rawResponse;
    public final Object body;
    public final Throwable exception;

    public ApiResponse(Response rawResponse, Object body, Throwable exception) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.exception = exception;
    }
}
