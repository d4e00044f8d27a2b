/*
 * Subclasses pick the body form through convert, which runs on OkHttp's callback thread and only
 * for 2xx replies; an IOException from it leaves onResponse instead of reaching onError. An error
 * reply keeps its raw response, with an IOException naming the code, e.g. HTTP 404.
 */
package com.lorretec;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands a successful reply, converted, to onSuccess; an error reply or a failed call to onError.
 */
public abstract class ResponseCallback implements Callback {
    public abstract void onSuccess(ApiResponse result);

    public abstract void onError(ApiResponse result);

    public abstract String convert(Response response) throws IOException;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            onSuccess(new ApiResponse(response, convert(response), null));
        } else {
            onError(new ApiResponse(response, null, new IOException("HTTP " + response.code())));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onError(new ApiResponse(null, null, e));
    }
}
