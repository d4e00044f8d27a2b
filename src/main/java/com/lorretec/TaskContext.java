/*
 * Set of keyed entries: fold visits them, plus merges another set, get looks up by key and
 * minusKey drops one.
 */
package com.lorretec;

public interface TaskContext {
    <R> R fold(R initial, PairFunction operation);

    TaskContext plus(TaskContext context);

    <E extends ContextEntry> E get(ContextKey key);

    TaskContext minusKey(ContextKey key);
}
