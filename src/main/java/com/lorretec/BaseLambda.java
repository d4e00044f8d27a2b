/*
 * Base class keeping an int, arity, fixed at construction.
 */
package com.lorretec;

public abstract class BaseLambda {
    public final int arity;

    public BaseLambda(int arity) {
        this.arity = arity;
    }
}
