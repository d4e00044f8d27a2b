package com.lorretec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

final class Waits {
    // Waits (5 s at most) for done, then runs what okhttp's threads posted to the main thread.
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void calls() throws InterruptedException {
        until(() -> AppUtils.http.dispatcher().runningCallsCount() == 0);
    }
}
