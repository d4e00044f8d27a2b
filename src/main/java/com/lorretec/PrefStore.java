/*
 * Wraps the app's private SharedPreferences of a given name; the constructor is private, so of is
 * the way in, and of needs AppInstance created.
 */
package com.lorretec;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefStore {
    public final SharedPreferences preferences;

    private PrefStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefStore of(String name) {
        return new PrefStore(AppUtils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
