package com.lorretec;

public final class UrlHelper {
    // A protocol-relative address gets https; an absolute one stays.
    public static String convert(String url) {
        return url.startsWith("//") ? "https:" + url : url;
    }
}
