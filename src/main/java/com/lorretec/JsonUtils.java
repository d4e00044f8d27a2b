/*
 * Shared Gson converting objects to JSON and back; fromJson builds an instance of the given class.
 */
package com.lorretec;

import com.google.gson.Gson;

public final class JsonUtils {
    private static final Gson gson = new Gson();

    public static Object fromJson(String json, Class type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}
