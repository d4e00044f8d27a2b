/*
 * Gives its collections a toString in the form [a, b, c], formatting each element through an
 * ElementFormatter bound to this collection; an empty one prints [].
 */
package com.lorretec;

import java.util.AbstractCollection;
import java.util.StringJoiner;

public abstract class BaseCollection extends AbstractCollection {
    @Override
    public String toString() {
        ElementFormatter formatter = new ElementFormatter(this);
        StringJoiner joiner = new StringJoiner(", ", "[", "]");
        for (Object element : this) {
            joiner.add(formatter.invoke(element));
        }
        return joiner.toString();
    }
}
