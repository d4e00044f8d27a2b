/*
 * Click handler chosen by a type code; only type 3 acts, and any other code returns at once. Type
 * 3 sends the token typed into an AliLoginDialog as a refresh_token grant in JSON and leaves the
 * reply to AliTokenCallback.
 */
package com.lorretec;

import android.view.View;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int type;

    public ActionClickListener(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 3:
                // owner must be an AliLoginDialog for this type, or the cast throws
                // ClassCastException.
                String token = ((AliLoginDialog) owner).binding.editAli.getText().toString();
                CommonUtils.putPrefString("ali_token", token);
                // Both are set before the request is queued, so they already hold while the call
                // is in flight.
                CommonUtils.tokenRefreshing = true;
                // A url saved under ali_token_url overrides the built-in endpoint.
                String url = CommonUtils.getPrefString("ali_token_url", "https://auth.aliyundrive.com/v2/account/token");
                RequestBody body = RequestBody.create(MediaType.get("application/json"), JsonUtils.toJson(Map.of("refresh_token", token, "grant_type", "refresh_token")));
                AppUtils.http.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new AliTokenCallback());
                return;
            default:
                return;
        }
    }
}
