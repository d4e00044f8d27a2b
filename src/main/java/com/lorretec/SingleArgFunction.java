/*
 * One-argument function, used for JobBase completion handlers.
 */
package com.lorretec;

public interface SingleArgFunction {
    Object invoke(Object value);
}
