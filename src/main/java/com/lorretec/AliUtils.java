/*
 * Keeps the signed-in user's data: a JSON record in preferences read back as an AliBean, a fixed
 * file in the files directory, and images loaded into views over the shared OkHttp client.
 */
package com.lorretec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.github.tvbox.osc.bean.AliBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public final class AliUtils {
    public static boolean flag;

    public static AliBean loadAliBean() {
        // Field names in the stored JSON must match AliBean's as written, such as nick_name, since
        // Gson maps them by name.
        return (AliBean) JsonUtils.fromJson(CommonUtils.getPrefString("ali_user_bean", ""), AliBean.class);
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static File getAliUserFile() {
        // Only builds the path and creates nothing; AppInstance.onCreate must have run, as getApp
        // returns its static instance.
        return new File(AppUtils.getApp().getFilesDir(), "ali_user.json");
    }

    public static void loadImage(String url, ImageView imageView) {
        // enqueue returns at once, and both callbacks run on an OkHttp thread, not the caller's.
        AppUtils.http.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ErrorHandler.handle(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                // The bitmap is decoded off the main thread but must be set on the UI thread,
                // hence the post to the view.
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }
}
