/*
 * Turns a Clock into a value by calling one of two static ExoPlayer.Builder helpers with the
 * stored AnalyticsCollector.
 */
package com.lorretec;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

public final class BuilderClockFunction implements Mapper {
    public final AnalyticsCollector collector;
    public final int type;

    public BuilderClockFunction(AnalyticsCollector analyticsCollector, int type) {
        this.type = type;
        this.collector = analyticsCollector;
    }

    @Override // com.lorretec.Mapper
    public final Object apply(Object clock) {
        switch (this.type) {
            case 0:
                // Type 0 takes this helper, and any other type takes the second one.
                return ExoPlayer.Builder.OooOo0(this.collector, (Clock) clock);
            default:
                return ExoPlayer.Builder.OooOOOo(this.collector, (Clock) clock);
        }
    }
}
