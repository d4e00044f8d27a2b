/*
 * String preferences in the tvbox store, plus the rules context entries use to match and drop
 * keys, and an index check. tokenRefreshing is a static flag that ActionClickListener sets before
 * a token request.
 */
package com.lorretec;

import android.content.SharedPreferences;

public final class CommonUtils {
    public static boolean tokenRefreshing;

    private static SharedPreferences prefs() {
        // Goes through PrefStore.of on each call; the platform caches SharedPreferences per name,
        // so the same store comes back.
        return PrefStore.of("tvbox").preferences;
    }

    public static String getPrefString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putPrefString(String key, String value) {
        // apply updates memory at once and writes to disk later without reporting errors; a
        // following read already sees the value.
        prefs().edit().putString(key, value).apply();
    }

    public static void putPrefObject(Object value, String key) {
        putPrefString(key, JsonUtils.toJson(value));
    }

    // An AbstractKey matches through its topmost key and safeCast.
    public static <E extends ContextEntry> E getElement(ContextEntry element, ContextKey key) {
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            boolean matches = abstractKey == element.getKey() || abstractKey.topmostKey == element.getKey();
            // A null from safeCast is returned as is and so counts as no match, as in removeKey.
            return matches ? (E) abstractKey.safeCast.invoke(element) : null;
        }
        // Plain keys compare by identity, not equals.
        return element.getKey() == key ? (E) element : null;
    }

    public static TaskContext removeKey(ContextEntry element, ContextKey key) {
        // An element is a one-entry context, so its own key leaves the empty context and any other
        // key leaves it as is.
        return getElement(element, key) != null ? EmptyContext.INSTANCE : element;
    }

    public static void checkElementIndex(int index, int size) {
        // e.g. size 3 accepts indexes 0 to 2, and index 3 or -1 throws.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}
