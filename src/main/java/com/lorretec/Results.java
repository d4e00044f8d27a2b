/*
 * Marks a failed outcome with Failure; exceptionOrNull returns its exception, and null for any
 * other object, successful values included.
 */
package com.lorretec;

public final class Results {
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
