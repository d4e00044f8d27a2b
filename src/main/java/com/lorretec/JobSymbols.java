/*
 * Holds one unique marker object; only that same reference equals it.
 */
package com.lorretec;

public final class JobSymbols {
    public static final Object COMPLETING_WAITING_CHILDREN = new Object();
}
