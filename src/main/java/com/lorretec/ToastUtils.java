/*
 * Shows a short toast from any thread by posting it to the main looper, using the application
 * context.
 */
package com.lorretec;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    public static void show(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(AppUtils.getApp(), message, Toast.LENGTH_SHORT).show());
    }
}
