/*
 * Formats an element for collection text, printing "(this Collection)" for the collection itself
 * instead of recursing into it.
 */
package com.lorretec;

public final class ElementFormatter extends BaseLambda implements SingleArgFunction {
    final BaseCollection outer;

    public ElementFormatter(BaseCollection collection) {
        super(1);
        this.outer = collection;
    }

    @Override // com.lorretec.SingleArgFunction
    public final CharSequence invoke(Object obj) {
        return obj == this.outer ? "(this Collection)" : String.valueOf(obj);
    }
}
