/*
 * View of one slot in a CountHashMap; key and count are read from the map's current arrays at each
 * call, so growth and later adds show through.
 */
package com.lorretec;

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
}
