package com.lorretec;

public final class Constants {
    public static int defaultCode = 0;
}
