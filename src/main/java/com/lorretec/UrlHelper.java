/*
 * Prepends https: to a url starting with // and leaves any other url unchanged.
 */
package com.lorretec;

public final class UrlHelper {
    public static String convert(String url) {
        return url.startsWith("//") ? "https:" + url : url;
    }
}
