/*
 * Unchecked wrapper that JobBase builds when a completion handler throws.
 */
package com.lorretec;

public final class CompletionFailure extends RuntimeException {
    public CompletionFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
