/*
 * Wraps an H.264 MediaCodec encoder that takes frames through an input Surface and reports its
 * asynchronous events to one EncoderListener. The constructor fixes size, frame rate, bitrate,
 * codec name and optional profile and level. setCallback must come before start, which builds the
 * format, creates and configures the codec on a non-main looper thread, creates the input surface
 * and starts it. Output buffers announced to the listener are read with getOutputBuffer and handed
 * back with releaseOutputBuffer. stop halts the codec, and release frees the surface and codec so
 * a later start can build a new one.
 */
package com.drabevan.screen.screenrecorder.features.internal_sound;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * A video encoder which uses a {@link Surface} for input data.
 */
class SurfaceVideoEncoder implements Encoder {

    private MediaCodec codec;
    private Surface inputSurface;
    private EncoderListener callback;

    /**
     * These defaults are overwritten by the only constructor.
     */
    private int width = 1080;
    private int height = 1920;
    private int frameRate;
    private int bitrate;

    private String codecName;
    private MediaCodecInfo.CodecProfileLevel profileLevel;

    /**
     * Forwards each codec event to the listener, passing this encoder rather than the raw codec;
     * it is installed only when a listener was set before start, so callback is non-null whenever
     * these methods run.
     */
    private MediaCodec.Callback codecCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            callback.onInputAvailable(SurfaceVideoEncoder.this, index);
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            callback.onOutputAvailable(SurfaceVideoEncoder.this, index, info);
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            callback.onError(SurfaceVideoEncoder.this, e);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
            callback.onFormatChanged(SurfaceVideoEncoder.this, mediaFormat);
        }
    };

    SurfaceVideoEncoder(
            int width, int height, int frameRate, float bitsPerPixelFrame,
            boolean useCustomBitRate, int customBitRate,
            String codecName, MediaCodecInfo.CodecProfileLevel profileLevel) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.codecName = codecName;
        this.profileLevel = profileLevel;

        // Bitrate is either taken as given or derived as 0.25 × frameRate × width × height ×
        // bitsPerPixelFrame; for example 30 fps at 1080×1920 with 0.25 gives 0.25 × 30 × 2,073,600
        // × 0.25 = 3,888,000 bps, and the float-to-int cast clamps anything above
        // Integer.MAX_VALUE.
        if (useCustomBitRate) {
            bitrate = customBitRate;
        } else {
            float bpp = 0.25f * frameRate * width * height * (bitsPerPixelFrame);
            bitrate = (int) bpp;
        }
    }

    protected MediaFormat createFormat() {
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        // Requests one key frame per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        if (profileLevel != null) {
            // Profile and level are set only as a pair; a zero in either leaves both to the
            // codec's defaults.
            if (profileLevel.profile != 0 && profileLevel.level != 0) {
                format.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
                format.setInteger(MediaFormat.KEY_LEVEL, profileLevel.level);
            }
        }

        return format;
    }

    Surface getInputSurface() {
        return inputSurface;
    }

    public final ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }

    @SuppressLint("WrongConstant")
    protected void createInputSurface(MediaCodec codec) {
        // This must follow configure and precede codec start, which is the order start uses.
        inputSurface = codec.createInputSurface();

        // Surface.setFrameRate exists only from API 30, so older devices skip this hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            inputSurface.setFrameRate(frameRate, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT);
        }
    }

    /**
     * A non-zero value suspends feeding input frames to the encoder and zero resumes it; call only
     * between start and release, because codec is used directly.
     */
    public void setDropInputFrames(int dropInputFrames) {
        Bundle bundle = new Bundle();
        bundle.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, dropInputFrames);
        codec.setParameters(bundle);
    }

    public void start() throws IOException {
        // Must run on a looper thread other than the main one
        if (Looper.myLooper() == null || Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException();
        }

        // Rejects a second start until release has cleared the codec.
        if (codec != null) {
            throw new IllegalStateException();
        }

        MediaFormat format = createFormat();
        MediaCodec codec = MediaCodec.createByCodecName(codecName);

        try {
            if (callback != null) {
                codec.setCallback(codecCallback);
            }

            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            createInputSurface(codec);
            codec.start();
        } catch (MediaCodec.CodecException e) {
            Timber.e("recorder %s", e.getMessage());
            codec.release();
            throw e;
        } catch (RuntimeException e) {
            codec.release();
            throw e;
        }

        // The field is set only after a successful start, so a failure leaves codec null and start
        // can be retried.
        this.codec = codec;
    }

    /**
     * codec is not cleared here, so start keeps throwing until release is called.
     */
    public void stop() {
        if (codec != null) {
            codec.stop();
        }
    }

    /**
     * Nulling both fields turns repeat calls into no-ops and lets a new start proceed.
     */
    public void release() {
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }

        if (codec != null) {
            codec.release();
            codec = null;
        }
    }

    public final void releaseOutputBuffer(int index) {
        // The index must come from onOutputAvailable; false means the buffer is not rendered to a
        // surface.
        codec.releaseOutputBuffer(index, false);
    }

    /**
     * The listener is bound to the codec during start, so it cannot be swapped once a codec
     * exists.
     */
    void setCallback(EncoderListener callback) {
        if (this.codec != null) {
            throw new IllegalStateException();
        }

        this.callback = callback;
    }

    abstract static class EncoderListener implements Encoder.Callback {
        /**
         * Default no-op, because with Surface input frames arrive through the surface and
         * subclasses need not override it.
         */
        void onInputAvailable(SurfaceVideoEncoder encoder, int index) {
        }

        abstract void onOutputAvailable(SurfaceVideoEncoder encoder,
                                        int index, MediaCodec.BufferInfo info);

        abstract void onFormatChanged(SurfaceVideoEncoder encoder,
                                      MediaFormat format);
    }
}
