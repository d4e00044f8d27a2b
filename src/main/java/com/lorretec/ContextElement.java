/*
 * A context entry that acts as a whole context holding only itself, under the key given at
 * construction.
 */
package com.lorretec;

public abstract class ContextElement implements ContextEntry {
    private final ContextKey key;

    public ContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, PairFunction operation) {
        NullChecks.checkNotNullParameter(operation, "operation");
        // Fold applies the operation exactly once, to the initial value and this element.
        return (R) operation.invoke(initial, this);
    }

    @Override
    public TaskContext plus(TaskContext context) {
        NullChecks.checkNotNullParameter(context, "context");
        // Combining with another context is delegated to AppUtils.plusContext.
        return AppUtils.plusContext(this, context);
    }

    @Override
    public <E extends ContextEntry> E get(ContextKey key) {
        return (E) CommonUtils.getElement(this, key);
    }

    @Override
    public ContextKey getKey() {
        return key;
    }

    @Override
    public TaskContext minusKey(ContextKey key) {
        // Removal by key is delegated to CommonUtils.removeKey.
        return CommonUtils.removeKey(this, key);
    }
}
