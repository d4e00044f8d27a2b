/*
 * Base for indexed views over a CountingMapCollection's backing map: size follows the map's
 * distinct-key count, and iteration calls the subclass's get for 0 to size - 1, with the bound
 * fixed when the iterator is made.
 */
package com.lorretec;

import java.util.Iterator;
import java.util.stream.IntStream;

public abstract class IndexedView extends BaseCollection {
    private final CountingMapCollection collection;

    public IndexedView(CountingMapCollection collection) {
        this.collection = collection;
    }

    public abstract Object get(int i);

    @Override
    public int size() {
        return collection.backingMap.size;
    }

    @Override
    public Iterator iterator() {
        return IntStream.range(0, size()).mapToObj(this::get).iterator();
    }
}
