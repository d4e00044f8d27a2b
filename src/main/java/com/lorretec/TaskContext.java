package com.lorretec;

/**
 * A set of elements, each under its key.
 */
public interface TaskContext {
    <R> R fold(R initial, PairFunction operation);

    TaskContext plus(TaskContext context);

    <E extends ContextEntry> E get(ContextKey key);

    TaskContext minusKey(ContextKey key);
}
