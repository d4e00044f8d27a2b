package com.lorretec;

/**
 * The key and count at one index of a CountHashMap, read when asked.
 */
public final class MapEntry {
    private final CountHashMap map;
    private final int index;

    public MapEntry(CountHashMap map, int index) {
        this.map = map;
        this.index = index;
    }

    public Object getKey() {
        return map.keys[index];
    }

    public int getCount() {
        return map.counts[index];
    }

    @Override
    public String toString() {
        return getKey() + " x " + getCount();
    }
}
