/*
 * Mutable slot for one MediaPlayer, null until set.
 */
package com.lorretec;

import android.media.MediaPlayer;

public final class ResourceHolder {
    public MediaPlayer resource;
}
