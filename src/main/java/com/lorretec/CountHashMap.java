package com.lorretec;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Keys in the order first added, each with its count at the same index.
 */
public final class CountHashMap {
    private final HashMap<Object, Integer> indexes = new HashMap<>();
    public Object[] keys = new Object[8];
    public int[] counts = new int[8];
    public int size;

    public void add(Object key) {
        // A HashMap accepts null, so null counts as an ordinary key.
        Integer index = indexes.get(key);
        if (index == null) {
            // Both arrays double together when full, growing 8, 16, 32, and so on.
            if (size == keys.length) {
                keys = Arrays.copyOf(keys, size * 2);
                counts = Arrays.copyOf(counts, size * 2);
            }
            // New keys take the next index, so an index never changes once it is assigned.
            index = size++;
            keys[index] = key;
            indexes.put(key, index);
        }
        counts[index]++;
    }
}
