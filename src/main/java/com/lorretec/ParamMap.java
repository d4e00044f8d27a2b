/*
 * A map type that adds no members of its own.
 */
package com.lorretec;

import java.util.Map;

public interface ParamMap extends Map {
}
