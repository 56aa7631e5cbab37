/*
 * Exposes creation of a new AudioRecord builder through one static call.
 */
package com.drabevan.screen.screenrecorder.features.internal_sound;

import android.media.AudioRecord;

public final class AudioRecordBuilderFactory {

    public static AudioRecord.Builder createBuilder() {
        return new AudioRecord.Builder();
    }
}
