package com.lorretec;

import java.util.AbstractCollection;
import java.util.StringJoiner;

/**
 * Collection printing its elements through ElementFormatter, as [a, b, (this Collection)].
 */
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
