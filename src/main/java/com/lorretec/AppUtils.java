/*
 * Holds the OkHttpClient shared by the requests in this code, the Application lookup and the merge
 * of two task contexts.
 */
package com.lorretec;

import android.app.Application;

import okhttp3.OkHttpClient;

public final class AppUtils {
    public static final OkHttpClient http = new OkHttpClient();

    public static Application getApp() {
        return AppInstance.get();
    }

    // An element of right replaces the one that left holds under the same key.
    public static TaskContext plusContext(TaskContext left, TaskContext right) {
        if (right == EmptyContext.INSTANCE) {
            return left;
        }
        // Right's entries are folded onto left oldest first, each removing its key from the result
        // so far and then going on top; e.g. left [A1, B] plus right [A2] gives [B, A2], with A2
        // now newest.
        return right.fold(left, (acc, element) -> {
            TaskContext rest = ((TaskContext) acc).minusKey(((ContextEntry) element).getKey());
            // When removal leaves nothing, the element stands alone instead of being paired with
            // an empty context.
            return rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, (ContextEntry) element);
        });
    }
}
