/*
 * Logs a throwable at error level under the ErrorHandler tag, stack trace included.
 */
package com.lorretec;

import android.util.Log;

public final class ErrorHandler {
    public static void handle(Throwable e) {
        Log.e("ErrorHandler", String.valueOf(e), e);
    }
}
