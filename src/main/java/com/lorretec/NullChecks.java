/*
 * Null guards that throw NullPointerException with the parameter name or expression text as the
 * message, or with none from checkNotNull; non-null values pass with no effect.
 */
package com.lorretec;

public final class NullChecks {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression);
        }
    }
}
