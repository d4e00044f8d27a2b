/*
 * Event with an int type and optional data; the one-argument constructor leaves data null.
 */
package com.lorretec;

public final class RefreshEvent {
    public final int type;
    public final Object data;

    public RefreshEvent(int type) {
        this(type, null);
    }

    public RefreshEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
