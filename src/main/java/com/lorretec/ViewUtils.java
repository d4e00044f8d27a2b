/*
 * Sets a view GONE or VISIBLE and ignores null; GONE also gives up the view's layout space.
 */
package com.lorretec;

import android.view.View;

public final class ViewUtils {
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
