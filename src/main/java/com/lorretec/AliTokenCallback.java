/*
 * Handles the reply to a token refresh. The shared refreshing flag is cleared first. Only an HTTP
 * 200 reply whose JSON body holds a non-empty refresh token counts as success. On success the
 * token is saved to preferences, the user JSON is written to two files, the oauth cache file is
 * deleted, and a type 26 RefreshEvent is posted. Any other outcome shows a toast and blanks the
 * saved token and user bean.
 */
package com.lorretec;

import com.github.tvbox.osc.bean.AliBean;

import java.io.File;
import java.net.HttpURLConnection;

import okhttp3.Response;

public final class AliTokenCallback extends ApiCallback {
    @Override
    public final void onResponse(ApiResponse result) {
        boolean success;
        CommonUtils.tokenRefreshing = false;

        if (result != null) {
            Response httpResponse = result.rawResponse;
            // A missing raw response becomes -1 and is handled as a failure.
            int code = httpResponse == null ? -1 : httpResponse.code();
            if (code == HttpURLConnection.HTTP_OK) {
                success = true;
            } else {
                success = false;
            }
        } else {
            success = false;
        }

        if (success) {
            String json = (String) result.body;

            AliBean userInfo = (AliBean) JsonUtils.fromJson(json, AliBean.class);
            String refreshToken = userInfo != null ? userInfo.getRefresh_token() : null;
            // A 200 reply with no usable token clears stored state just as a failed request does.
            if (refreshToken == null || refreshToken.length() == 0) {
                ToastUtils.show("没有获取到最新的tk");
                CommonUtils.putPrefString("ali_token", "");
                CommonUtils.putPrefString("ali_user_bean", "");
            } else {
                ToastUtils.show("token已刷新");
                CommonUtils.putPrefString("ali_token", refreshToken);
                FileUtils.writeText(new File(AppUtils.getApp().getCacheDir(), "aliyundrive_user"), JsonUtils.toJson(userInfo));
                FileUtils.writeText(AliUtils.getAliUserFile(), JsonUtils.toJson(userInfo));
                FileHelper.deleteFile(new File(AppUtils.getApp().getCacheDir(), "aliyundrive_oauth"));
                CommonUtils.putPrefObject(userInfo, "ali_user_bean");
                EventDispatcher.getDefault().post(new RefreshEvent(26));
                PrefStore prefs = PrefStore.of(AppUtils.getApp().getPackageName() + "_preferences");
                // The token is also stored under a separate key in the app's default-named
                // preferences file.
                prefs.preferences.edit().putString("PublicRefreshToken", refreshToken).apply();
            }
        } else {
            ToastUtils.show("token错误，请重新输入");
            CommonUtils.putPrefString("ali_token", "");
            CommonUtils.putPrefString("ali_user_bean", "");
        }
    }

    @Override
    public final void onError(ApiResponse result) {
        ErrorHandler.handle(result.exception);
        // The flag is reset even on error, so a later refresh is not blocked.
        CommonUtils.tokenRefreshing = false;
    }
}
