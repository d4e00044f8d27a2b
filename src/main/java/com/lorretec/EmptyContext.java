/*
 * The empty task context, shared as INSTANCE, which AppUtils and CombinedContext test by identity;
 * fold yields the initial value, plus yields its argument and minusKey yields itself.
 */
package com.lorretec;

public final class EmptyContext implements TaskContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public <R> R fold(R initial, PairFunction operation) {
        return initial;
    }

    @Override
    public TaskContext plus(TaskContext context) {
        return context;
    }

    @Override
    public <E extends ContextEntry> E get(ContextKey key) {
        return null;
    }

    @Override
    public TaskContext minusKey(ContextKey key) {
        return this;
    }
}
