// Stand-in for media3's ExoPlayer: no served media3 has these builder methods of the app's shrunk build.
// Each gives the builder's result for the collector handed in: the collector.
package androidx.media3.exoplayer;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

public interface ExoPlayer {
    final class Builder {
        public static AnalyticsCollector OooOo0(AnalyticsCollector collector, Clock clock) {
            return collector;
        }

        public static AnalyticsCollector OooOOOo(AnalyticsCollector collector, Clock clock) {
            return collector;
        }
    }
}
