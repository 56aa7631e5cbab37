/*
 * Returns a new AudioPlaybackCaptureConfiguration builder bound to the supplied MediaProjection,
 * through one static call instead of the constructor.
 */
package com.drabevan.screen.screenrecorder.features.internal_sound;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.projection.MediaProjection;

public final class PlaybackCaptureConfigFactory {

    public static AudioPlaybackCaptureConfiguration.Builder createBuilder(MediaProjection mediaProjection) {
        return new AudioPlaybackCaptureConfiguration.Builder(mediaProjection);
    }
}
