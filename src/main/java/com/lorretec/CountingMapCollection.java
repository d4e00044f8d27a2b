/*
 * Counts live in backingMap, so size is the number of distinct elements and adding a repeat only
 * bumps its count; add returns true even then, e.g. adding x, y, x gives size 2 with x counted
 * twice.
 */
package com.lorretec;

import java.util.Iterator;

/**
 * Collection counting how often each element was added; it iterates its distinct elements.
 */
public final class CountingMapCollection extends BaseCollection {
    public final CountHashMap backingMap = new CountHashMap();

    @Override
    public boolean add(Object element) {
        backingMap.add(element);
        return true;
    }

    public BackingMapView keyView() {
        return new BackingMapView(this, 0);
    }

    public BackingMapView entryView() {
        return new BackingMapView(this, 1);
    }

    @Override
    public int size() {
        return backingMap.size;
    }

    @Override
    public Iterator iterator() {
        return keyView().iterator();
    }
}
