/*
 * Job result carrying a failure cause, which JobBase.makeCompleting passes to completion handlers.
 */
package com.lorretec;

public final class CompletedWithError {
    public final boolean handled;
    public final Throwable cause;

    public CompletedWithError(boolean handled, Throwable cause) {
        this.handled = handled;
        this.cause = cause;
    }
}
