/*
 * A non-empty task context stored as a left-leaning chain: left holds older entries and element
 * the newest, so get checks the newest first and fold visits oldest to newest. minusKey rebuilds
 * only what lies above the removed entry and returns this when the key is absent.
 */
package com.lorretec;

public final class CombinedContext implements TaskContext {
    private final TaskContext left;
    private final ContextEntry element;

    public CombinedContext(TaskContext left, ContextEntry element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public <R> R fold(R initial, PairFunction operation) {
        return (R) operation.invoke(left.fold(initial, operation), element);
    }

    @Override
    public TaskContext plus(TaskContext context) {
        return AppUtils.plusContext(this, context);
    }

    @Override
    public <E extends ContextEntry> E get(ContextKey key) {
        E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public TaskContext minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        TaskContext rest = left.minusKey(key);
        // e.g. [A, B] minus A gives rest as the empty context, so B alone is returned rather than
        // a pair around empty.
        return rest == left ? this : rest == EmptyContext.INSTANCE ? element : new CombinedContext(rest, element);
    }
}
