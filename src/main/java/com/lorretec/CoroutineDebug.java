package com.lorretec;

public final class CoroutineDebug {
    public static final boolean DEBUG = false;
}
