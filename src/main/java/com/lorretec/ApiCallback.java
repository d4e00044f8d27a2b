package com.lorretec;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands each reply, whatever its status, to onResponse with its body as text; a failed call to onError.
 */
public abstract class ApiCallback implements Callback {
    public abstract void onResponse(ApiResponse result);

    public abstract void onError(ApiResponse result);

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body and closes it. Replies that are not 2xx arrive here too,
        // so check rawResponse.code().
        onResponse(new ApiResponse(response, response.body().string(), null));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only exception is set, while rawResponse and body stay null.
        onError(new ApiResponse(null, null, e));
    }
}
