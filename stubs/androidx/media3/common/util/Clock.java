// Stand-in for media3's Clock (see ExoPlayer in this folder).
package androidx.media3.common.util;

/**
 * Declares no methods, unlike media3's Clock.
 */
public interface Clock {
}
