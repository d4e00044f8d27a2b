// Stand-in for media3's AnalyticsCollector (see ExoPlayer in this folder).
package androidx.media3.exoplayer.analytics;

/**
 * Declares no methods, unlike media3's, so an empty anonymous class compiles.
 */
public interface AnalyticsCollector {
}
