/*
 * Single-method function from one object to another.
 */
package com.lorretec;

public interface Mapper {
    Object apply(Object value);
}
