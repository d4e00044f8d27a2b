/*
 * Marker for context keys; CommonUtils compares plain keys by identity.
 */
package com.lorretec;

public interface ContextKey {
}
