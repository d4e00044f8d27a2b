/*
 * A thread-local map that each child thread inherits as its own HashMap copy. A null value stays
 * null.
 */
package com.lorretec;

import java.util.HashMap;
import java.util.Map;

public final class InheritableMapThreadLocal extends InheritableThreadLocal {
    @Override
    public final Object childValue(Object obj) {
        Map map = (Map) obj;
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }
}
