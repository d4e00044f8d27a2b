/*
 * Two-argument function, used as the fold operation of task contexts.
 */
package com.lorretec;

public interface PairFunction {
    Object invoke(Object first, Object second);
}
