/*
 * Exposes a CountingMapCollection's backing map by position, as keys or as entries depending on
 * the type fixed at construction.
 */
package com.lorretec;

public final class BackingMapView extends IndexedView {
    public final int type;
    public final CountingMapCollection map;

    public BackingMapView(CountingMapCollection collection, int type) {
        super(collection);
        this.type = type;
        this.map = collection;
    }

    // type 0 yields the key at the index, otherwise an entry view of it
    @Override // com.lorretec.IndexedView
    public final Object get(int i) {
        switch (this.type) {
            case 0:
                CountHashMap countMap = this.map.backingMap;
                // The index is checked against the map's size rather than the array length, so
                // unused slots past size are rejected.
                CommonUtils.checkElementIndex(i, countMap.size);
                return countMap.keys[i];
            default:
                CountHashMap countMap2 = this.map.backingMap;
                CommonUtils.checkElementIndex(i, countMap2.size);
                // The entry refers to the map and the index rather than holding copied values.
                return new MapEntry(countMap2, i);
        }
    }
}
