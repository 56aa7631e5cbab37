package com.drabevan.screen.screenrecorder.features.internal_sound;

import java.nio.ByteBuffer;

/**
 * A MediaCodec-backed encoder whose output buffers the recorder reads and hands back.
 */
interface Encoder {

    ByteBuffer getOutputBuffer(int index);

    void releaseOutputBuffer(int index);

    void stop();

    void release();

    interface Callback {
        void onError(Encoder encoder, Exception e);
    }
}
