/*
 * A context key that records the root of any chain of keys, together with a cast function.
 */
package com.lorretec;

public abstract class AbstractKey implements ContextKey {
    public final ContextKey topmostKey;
    public final SingleArgFunction safeCast;

    public AbstractKey(ContextKey baseKey, SingleArgFunction safeCast) {
        NullChecks.checkNotNullParameter(baseKey, "baseKey");
        NullChecks.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = safeCast;
        // A base that is itself an AbstractKey contributes its own root, so every key in a chain
        // shares one topmostKey.
        this.topmostKey = baseKey instanceof AbstractKey ? ((AbstractKey) baseKey).topmostKey : baseKey;
    }
}
