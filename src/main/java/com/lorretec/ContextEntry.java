/*
 * One-entry task context that reports the key it is stored under.
 */
package com.lorretec;

public interface ContextEntry extends TaskContext {
    ContextKey getKey();
}
