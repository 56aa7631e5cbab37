package com.drabevan.screen.screenrecorder.features.internal_sound;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * AAC encoder fed with 16-bit PCM. Runs the codec in async mode: free input buffers are queued
 * for the feeding thread, output buffers go to the callback on the thread that started it.
 */
class AudioEncoder implements Encoder {

    private final int sampleRate;
    private final int channelCount;
    private final String codecName;
    private MediaCodec codec;
    private AudioEncoderCallback callback;
    private final LinkedBlockingQueue<Integer> freeInputBuffers = new LinkedBlockingQueue<>();

    /**
     * @param codecName a named AAC encoder, or null for the platform's default one
     */
    AudioEncoder(int sampleRate, int channelCount, String codecName) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.codecName = codecName;
    }

    void setCallback(AudioEncoderCallback callback) {
        this.callback = callback;
    }

    MediaFormat createFormat() {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 64000 * channelCount);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8192 * channelCount);
        return format;
    }

    void start() throws IOException {
        if (codec != null) throw new IllegalStateException();
        MediaCodec codec = codecName != null ? MediaCodec.createByCodecName(codecName)
                : MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        Looper looper = Looper.myLooper();
        codec.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
                freeInputBuffers.offer(index);
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
                if (callback != null) callback.onOutputBufferAvailable(AudioEncoder.this, index, info);
            }

            @Override
            public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
                if (callback != null) callback.onError(AudioEncoder.this, e);
            }

            @Override
            public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat format) {
                if (callback != null) callback.onOutputFormatChanged(AudioEncoder.this, format);
            }
        }, looper != null ? new Handler(looper) : null);
        try {
            codec.configure(createFormat(), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }
        this.codec = codec;
    }

    /**
     * Waits up to timeoutMs for a free input buffer; returns its index or -1.
     */
    int dequeueInputBuffer(long timeoutMs) throws InterruptedException {
        Integer index = freeInputBuffers.poll(timeoutMs, TimeUnit.MILLISECONDS);
        return index == null ? -1 : index;
    }

    ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    void queueInputBuffer(int index, int size, long presentationTimeUs) {
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, 0);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }

    @Override
    public void releaseOutputBuffer(int index) {
        codec.releaseOutputBuffer(index, false);
    }

    @Override
    public void stop() {
        if (codec != null) codec.stop();
        freeInputBuffers.clear();
    }

    @Override
    public void release() {
        if (codec != null) {
            codec.release();
            codec = null;
        }
    }

    interface AudioEncoderCallback extends Encoder.Callback {
        void onOutputBufferAvailable(AudioEncoder encoder, int index, MediaCodec.BufferInfo info);

        void onOutputFormatChanged(AudioEncoder encoder, MediaFormat format);
    }
}
