/*
 * Single check of whether the implementing scope is still active.
 */
package com.lorretec;

public interface ActiveScope {
    boolean isActive();
}
