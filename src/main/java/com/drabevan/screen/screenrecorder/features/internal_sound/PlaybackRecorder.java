/*
 * Records a VirtualDisplay into an MP4 file with an H.264 surface encoder and an optional AAC
 * audio encoder, feeding both into one MediaMuxer. start() picks an encoder and frame rate, builds
 * the encoders and a HandlerThread, then posts MSG_START so record() creates the muxer and points
 * the display at the encoder input, either directly or through a GL pass that crops a region.
 * Encoded buffers wait in pending lists until every expected track format is known. After that,
 * the muxer starts and samples are written with rebased timestamps and pause time taken out. A
 * stop or error message stops the encoders, writes end of stream, notifies the callback and then
 * either restarts with the next encoder and frame rate or releases everything.
 */
package com.drabevan.screen.screenrecorder.features.internal_sound;

import android.graphics.SurfaceTexture;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.drabevan.screen.screenrecorder.features.region_recording.MainFrameRect;
import com.drabevan.screen.screenrecorder.features.region_recording.gles.EglCore;
import com.drabevan.screen.screenrecorder.features.region_recording.gles.Texture2dProgram;
import com.drabevan.screen.screenrecorder.features.region_recording.gles.WindowSurface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Acts as the SurfaceTexture frame listener only on the region path, where display frames reach
 * the encoder through createCroppedSurface().
 */
public class PlaybackRecorder implements SurfaceTexture.OnFrameAvailableListener{

    private static final String TAG = PlaybackRecorder.class.getSimpleName();

    /**
     * What codes handled by PlaybackHandler: MSG_START runs record(), and MSG_STOP and MSG_ERROR
     * share the same shutdown path.
     */
    private static final int MSG_START = 0;
    private static final int MSG_STOP = 1;
    private static final int MSG_ERROR = 2;

    /**
     * Passed in arg1 of MSG_STOP when an encoder already emitted its end-of-stream buffer, so the
     * handler skips signalEndOfStream().
     */
    private static final int STOP_WITH_EOS = 1;

    private static final int INVALID_INDEX = -1;

    /**
     * Set by quit(), so the handler releases instead of restarting, and record() refuses to run
     * again.
     */
    private final AtomicBoolean mForceQuit = new AtomicBoolean(false);
    /**
     * True from record() until stopEncoders(). muxAudio, muxVideo and the repeat runnable drop
     * work while it is false.
     */
    private final AtomicBoolean mIsRunning = new AtomicBoolean(false);
    /**
     * While set, encoded buffers are released without being written and the repeat runnable does
     * nothing.
     */
    private final AtomicBoolean mIsPaused = new AtomicBoolean(false);

    private VirtualDisplay mVirtualDisplay;
    private IPlaybackRecorder inter;
    private SurfaceVideoEncoder mVideoEncoder;
    private AudioPlaybackRecorder mAudioEncoder;
    private MediaMuxer mMuxer;

    private File mDstFile = null;
    private MediaFormat mVideoOutputFormat = null;
    private MediaFormat mAudioOutputFormat = null;
    /**
     * Track indices from mMuxer.addTrack. INVALID_INDEX means the track is not added yet or
     * already closed by end of stream, and muxVideo/muxAudio queue buffers while a needed index is
     * invalid.
     */
    private int mVideoTrackIndex = INVALID_INDEX;
    private int mAudioTrackIndex = INVALID_INDEX;
    /**
     * Set only after mMuxer.start() succeeds. Cleared by release() so a restarted session waits
     * for its own formats again.
     */
    private boolean mMuxerStarted = false;

    private PlaybackHandler mHandler;
    private Callback mCallback;
    private HandlerThread mWorker;

    /**
     * The first nonzero presentation time seen for each track, so that track's timestamps start at
     * zero. Zero means not yet captured, and start() resets both offsets.
     */
    private long mVideoPtsOffset;
    private long mAudioPtsOffset;
    /**
     * The last video time written, in milliseconds: info.presentationTimeUs / 1000. It is compared with totalRecordTime and advanced by the
     * repeat runnable.
     */
    public long lastVideoTimeMs=0;

    //region record
    private float mTopCropped = 1.0f;
    /**
     * Crop edges as fractions of the frame. The cropped height uses the absolute difference of top
     * and bottom, and the cropped width uses right and left. The defaults (top 1, bottom 0, left
     * 0, right 1) keep the whole frame.
     */
    private float mBottomCropped = 0.0f;
    private float mLeftCropped = 0.0f;
    private float mRightCropped = 1.0f;
    /**
     * Chooses between the GL crop path and wiring the display straight to the encoder. Only the
     * first constructor sets it.
     */
    private boolean isRegionRecording = false;
    /**
     * Encoder size on the region path, each rounded up to an even number.
     */
    private int croppedVideoWidth, croppedVideoHeight;
    private Surface mSurface;
    private int mTextureId;
    private SurfaceTexture mSurfaceTexture;
    /**
     * 4x4 texture transform read from the SurfaceTexture on each frame and passed to drawFrame.
     */
    private float[] mTransform;
    private EglCore mEglCore;
    private WindowSurface mInputWindowSurface;
    private MainFrameRect mFullScreen;
    //endregion

    //region pending list
    private final LinkedList<Integer> mPendingVideoEncoderBufferIndices = new LinkedList<>();
    /**
     * Buffer indices and their BufferInfo objects are added and polled in pairs, so each index
     * list stays aligned with its info list. startMuxerIfReady drains them and stopEncoders clears
     * them.
     */
    private final LinkedList<Integer> mPendingAudioEncoderBufferIndices = new LinkedList<>();
    private final LinkedList<MediaCodec.BufferInfo> mPendingAudioEncoderBufferInfos = new LinkedList<>();
    private final LinkedList<MediaCodec.BufferInfo> mPendingVideoEncoderBufferInfos = new LinkedList<>();
    //endregion

    private MediaProjection audioPlaybackProjection = null;
    /**
     * Full display size. On the region path it is also the SurfaceTexture buffer size, while the
     * encoder gets the cropped size.
     */
    private final int videoWidth;
    private final int videoHeight;
    private final boolean recordAudio;
    private final boolean recordMicrophone;
    /**
     * Byte limit checked against the output file length before each video buffer is muxed.
     */
    private final long maxFileSize;

    /**
     * Names of encoders found at construction. codecsList and codecProfileLevels are filled
     * together, so one index picks a name and its profile level.
     */
    private final ArrayList<String> codecsList = new ArrayList<>();
    private final ArrayList<String> codecsAudioList = new ArrayList<>();
    /**
     * Position of the next encoder getCodec() will hand out. codecsTryFramerate is the frame rate
     * chosen with it.
     */
    private int codecsTryIndex = 0;
    private int codecsTryFramerate = 30;
    private final ArrayList<MediaCodecInfo.CodecProfileLevel> codecProfileLevels = new ArrayList<>();
    private MediaCodecInfo.CodecProfileLevel currentProfileLevel;
    private final boolean tryNormalFPS = true;
    /**
     * Fallback stages: native rate first, then 60 fps, then 30 fps. try60FPS starts false when the
     * native rate is 60 or lower, because that stage would add nothing.
     */
    private boolean try60FPS = true;
    private boolean tryNativeFPS = true;
    /**
     * True only inside restart(). It keeps the VirtualDisplay alive in release() and lets start()
     * build a new worker.
     */
    private boolean doRestart = false;

    //region settings
    private float recordQualityScale = 1.0f;
    /**
     * Bitrate handed to SurfaceVideoEncoder together with useCustomBitrate and recordQualityScale.
     */
    private int recordCustomBitrate;
    private int nativeFramerate;
    private boolean useCustomBitrate = true;
    private boolean useCustomCodec = false;
    private boolean useCustomAudioCodec = false;
    private boolean audioOnly = false;
    private boolean audioSourceMedia = true;
    private boolean audioSourceGame = false;
    private boolean audioSourceUnknown = false;
    private String customCodec;
    private String customAudioCodec;
    private int sampleRateValue = 44100;
    private int channelsCountValue = 1;
    //endregion

    private long lastPaused = 0;
    /**
     * Microseconds subtracted from every encoded timestamp. It grows by each pause length in
     * resume() and is adjusted in writeSampleData when a video timestamp falls behind
     * lastVideoTimeMs.
     */
    private long lastTimeout = 0;
    /**
     * Milliseconds of video after which onNeedStop is raised. Zero turns the check off.
     */
    private long totalRecordTime = 0;

    /**
     * Latches the newest display frame into the texture. onFrameAvailable posts it 16 ms after
     * each frame, and the null check covers the case where release() already dropped the texture.
     */
    private final Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            if (mSurfaceTexture != null) {
                mSurfaceTexture.updateTexImage();
            }
        }
    };

    /**
     * Region-recording constructor: lists AVC encoders, stores the crop fractions and derives the
     * even cropped size. For example, a width of 721 with left 0 and right 1 gives 721, which is
     * odd and becomes 722. A height of 1081 with top 1 and bottom 0.5 gives (int)540.5 = 540,
     * which stays.
     */
    public PlaybackRecorder(final VirtualDisplay virtualDisplay, MediaProjection mMediaProjection, int width, int height, boolean recordAudio, boolean recordMicrophone, File file, long maxFileSize, int recordFramerate, int customVideoBitrate, float topCropped, float bottomCropped, float leftCropped, float rightCropped) {
        this.maxFileSize = maxFileSize;
        mTopCropped = topCropped;
        mBottomCropped = bottomCropped;
        mLeftCropped = leftCropped;
        mRightCropped = rightCropped;
        nativeFramerate = recordFramerate;
        getAllCodecs();

        mVirtualDisplay = virtualDisplay;
        mDstFile = file;
        videoWidth = width;
        videoHeight = height;
        croppedVideoHeight = (int) (height * Math.abs(mTopCropped - mBottomCropped));
        if (croppedVideoHeight % 2 != 0) croppedVideoHeight += 1;
        croppedVideoWidth = (int) (width * Math.abs(mRightCropped - mLeftCropped));
        if (croppedVideoWidth % 2 != 0) croppedVideoWidth += 1;
        Timber.e("RCD "+height+" / "+width+" / "+videoWidth+" / "+videoHeight);
        this.recordAudio=recordAudio;
        this.recordMicrophone=recordMicrophone;
        // The projection is kept only when playback audio is requested. AudioPlaybackRecorder
        // receives null otherwise.
        this.audioPlaybackProjection = this.recordAudio ? mMediaProjection:null;
        recordCustomBitrate = customVideoBitrate;

        if (nativeFramerate <= 60) try60FPS = false;
        // Every recorder built by this constructor takes the GL crop path in record().
        isRegionRecording=true;
    }

    /**
     * Inserts a GL stage between the display and the encoder: the display renders into a
     * SurfaceTexture, and each frame is drawn cropped into a window surface over the encoder
     * input. It needs mVideoEncoder to exist already, which is why record() calls it after
     * prepareVideoEncoder().
     */
    private void createCroppedSurface() {
        mEglCore = new EglCore(EGL14.eglGetCurrentContext(), 1);
        mInputWindowSurface = new WindowSurface(mEglCore, mVideoEncoder.getInputSurface(), true);
        // The EGL surface must be current before the shader program and texture are created,
        // because they are made in that context.
        mInputWindowSurface.makeCurrent();
        mFullScreen = new MainFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT,inter));
        mFullScreen.setTopCropped(mTopCropped);
        mFullScreen.setBottomCropped(mBottomCropped);
        mFullScreen.setRightCropped(mRightCropped);
        mFullScreen.setLeftCropped(mLeftCropped);
        mTextureId = mFullScreen.createTextureObject(inter);
        mSurfaceTexture = new SurfaceTexture(mTextureId);
        mSurfaceTexture.setOnFrameAvailableListener(this);
        // The display still renders at full size here, and cropping happens when the frame is
        // drawn to the smaller encoder surface.
        mSurfaceTexture.setDefaultBufferSize(videoWidth,videoHeight);
        mSurface = new Surface(mSurfaceTexture);
        Timber.e("RCD mSurface.isValid(): "+mSurface.isValid()+" / "+mTextureId+" / "+videoWidth+" / "+videoHeight);
        // From here, display frames arrive through onFrameAvailable instead of going straight to
        // the encoder.
        mVirtualDisplay.setSurface(mSurface);
    }

    /**
     * - Thiết lập danh sách codeclist audio cục bộ
     */
    private void getAllAudioCodecs() {
        // Danh sách tất cả các codec audio được cài đặt có sẵn trên thiết bị.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();

        // Keeps every encoder that lists AAC among its types. The constructor uses this list only
        // to accept or reject a custom audio codec name.
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (!codecInfo.isEncoder()) continue;

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(MediaFormat.MIMETYPE_AUDIO_AAC)) {
                    codecsAudioList.add(codecInfo.getName());
                }
            }
        }
    }
    /**
     * - Thiết lập danh sách codeclist video cục bộ
     */
    private void getAllCodecs() {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();

        // Collects AVC encoders in platform order. The first entry of each encoder's profileLevels
        // is stored alongside its name at the same index.
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (!codecInfo.isEncoder()) continue;

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                    codecsList.add(codecInfo.getName());
                    codecProfileLevels.add(codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC).profileLevels[0]);
                }
            }
        }
    }
    /**
     * Hands out encoders in order at the current stage's frame rate. When the list is exhausted,
     * it drops to the next stage and starts again at index 0. With encoders A and B and a native
     * rate of 90, calls yield A@90, B@90, A@60, B@60, A@30, B@30. It relies on codecsList holding
     * at least one encoder.
     */
    private String getCodec() {
        if (codecsTryIndex < codecsList.size()) {
            if (tryNativeFPS) {
                codecsTryFramerate = nativeFramerate;
            } else if (try60FPS) {
                codecsTryFramerate = 60;
            } else {
                codecsTryFramerate = 30;
            }
        } else {
            if (tryNativeFPS) {
                tryNativeFPS = false;
            } else if (try60FPS) {
                try60FPS = false;
            }
            // Reached on the wrap to a new round. Once both flags are false, every later round
            // uses 30 fps.
            codecsTryFramerate = try60FPS ? 60 : 30;
            codecsTryIndex = 0;
        }

        String TryCodecString = codecsList.get(codecsTryIndex);
        currentProfileLevel = codecProfileLevels.get(codecsTryIndex);
        codecsTryIndex++;

        return TryCodecString;
    }

    /**
     * Runs release() if the recorder is collected while it still holds the display.
     */
    @Override
    protected void finalize() throws Throwable {
        if (mVirtualDisplay != null) {
            release();
        }
    }

    /**
     * Called for each display frame on the region path. It latches the frame, reads its transform,
     * draws the cropped area into the encoder's window surface and submits it with the
     * SurfaceTexture timestamp as its presentation time.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Timber.e("RCD onFrameAvailable mInputWindowSurface");
        if (mHandler != null) {
            // Schedules one more latch 16 ms later, roughly one frame at 60 fps.
            mHandler.postDelayed(mUpdate, 16);
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.updateTexImage();
        }
        if (mTransform == null) {
            mTransform = new float[16];
        }
        surfaceTexture.getTransformMatrix(mTransform);
        if (mFullScreen != null && mInputWindowSurface != null) {
            mFullScreen.drawFrame(mTextureId, mTransform, inter);
            mInputWindowSurface.setPresentationTime(surfaceTexture.getTimestamp());
            // swapBuffers hands the drawn frame to the encoder input surface.
            mInputWindowSurface.swapBuffers();
        }
    }

    /**
     * Writes one encoded audio buffer, or queues it until the muxer has an audio track. When
     * paused, the buffer is returned to the encoder without being written, so that audio is
     * dropped. An end-of-stream buffer closes the audio track and posts MSG_STOP flagged as
     * already at end of stream.
     */
    private void muxAudio(int index, MediaCodec.BufferInfo info) {
        if (!mIsRunning.get()) {
            return;
        }
        if (!mMuxerStarted || mAudioTrackIndex == INVALID_INDEX) {
            mPendingAudioEncoderBufferIndices.add(index);
            mPendingAudioEncoderBufferInfos.add(info);
            return;
        }

        if (!mIsPaused.get()) {
            final ByteBuffer buffer = mAudioEncoder.getOutputBuffer(index);

            // Shifts the timestamp earlier by the total paused time so output has no gap. For
            // example, 2,000,000 us of pausing turns 9,000,000 into 7,000,000.
            info.presentationTimeUs -= lastTimeout;

            Timber.e("RCD writeSampleData ---4");
            writeSampleData(mAudioTrackIndex, info, buffer, true);
        }
        // The encoder index is returned on both the paused and the written path, while queued
        // indices are returned only when startMuxerIfReady drains them.
        mAudioEncoder.releaseOutputBuffer(index);

        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            mAudioTrackIndex = INVALID_INDEX;
            signalStop(true);
        }
    }
    /**
     * Copy of the last written video frame and its BufferInfo, reused by mRunnableMuxVideo to
     * repeat that frame. currentBufferInfo is the same object the encoder passed in and also
     * serves as the runnable's lock.
     */
    private MediaCodec.BufferInfo currentBufferInfo;
    private ByteBuffer currentEncodeData;
    /**
     * Video counterpart of muxAudio, with the same queue, pause and end-of-stream rules. After
     * writing, it also copies the frame bytes for the repeat runnable.
     */
    private void muxVideo(int index, MediaCodec.BufferInfo info) {
        if (!mIsRunning.get()) {
            return;
        }

        if (!mMuxerStarted || mVideoTrackIndex == INVALID_INDEX) {
            mPendingVideoEncoderBufferIndices.add(index);
            mPendingVideoEncoderBufferInfos.add(info);
            return;
        }

        if (!mIsPaused.get()) {
            final ByteBuffer buffer = mVideoEncoder.getOutputBuffer(index);

            info.presentationTimeUs -= lastTimeout;
            Timber.e("RCD writeSampleData ---3");
            writeSampleData(mVideoTrackIndex, info, buffer, false);
            // writeSampleData has already set the buffer limit to offset plus size, so after
            // repositioning to the offset the remaining bytes equal info.size and fit the new
            // direct buffer exactly.
            currentEncodeData = ByteBuffer.allocateDirect(info.size);
            buffer.position(info.offset);
            if(buffer.remaining()<=currentEncodeData.remaining()){
                currentEncodeData.put(buffer);
            }
            currentBufferInfo=info;
        }
        mVideoEncoder.releaseOutputBuffer(index);

        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            mVideoTrackIndex = INVALID_INDEX;
            signalStop(true);
        }
    }
    /**
     * Does nothing when no audio encoder was built. Otherwise it routes output buffers to
     * muxAudio, format changes to startMuxerIfReady and failures to MSG_ERROR on the worker
     * handler.
     */
    private void prepareAudioEncoder() throws IOException {
        if (mAudioEncoder == null) {
            return;
        }
        mAudioEncoder.setCallback(new AudioEncoder.AudioEncoderCallback() {

            @Override
            public void onOutputBufferAvailable(AudioEncoder encoder, int index, MediaCodec.BufferInfo info) {
                try {
                    muxAudio(index, info);
                } catch (Exception e) {
                    Timber.e("RCD %s", e.getMessage());
                    Message.obtain(mHandler, MSG_ERROR, e).sendToTarget();
                }
            }

            @Override
            public void onOutputFormatChanged(AudioEncoder encoder, MediaFormat format) {
                resetAudioOutputFormat(format);
                startMuxerIfReady();
            }

            @Override
            public void onError(final Encoder encoder, final Exception e) {
                if (mHandler != null) {
                    Message.obtain(mHandler, MSG_ERROR, e).sendToTarget();
                    Timber.e("RCD prepareAudioEncoder onError %s", e.getMessage());
                }
            }

        });
        mAudioEncoder.prepare();
    }
    /**
     * Connects the video encoder to the muxer and starts it. Every output buffer passes a
     * file-size check, is muxed, and pushes back the repeat runnable.
     */
    private void prepareVideoEncoder() throws IOException {
        SurfaceVideoEncoder.EncoderListener encoderListener = new SurfaceVideoEncoder.EncoderListener() {

            @Override
            public void onFormatChanged(SurfaceVideoEncoder encoder, MediaFormat format) {
                Timber.e("RCD onOutputFormatChanged");

                resetVideoOutputFormat(format);
                startMuxerIfReady();
            }

            @Override
            public void onOutputAvailable(final SurfaceVideoEncoder encoder, final int index, final MediaCodec.BufferInfo info) {
                try {
                    // Compares the current file length with maxFileSize. Past the limit, the
                    // buffer is not muxed and only IPlaybackRecorder is told.
                    if (mDstFile.length() < maxFileSize) {
                        Timber.e("devone onOutputBufferAvailable "+index+" / "+info);
                        muxVideo(index, info);

                        // Each new video buffer reschedules the repeat 500 ms out, so repeats
                        // start only after half a second without encoder output.
                        mHandler.removeCallbacks(mRunnableMuxVideo);
                        mHandler.postDelayed(mRunnableMuxVideo,500);
                    } else {
                        if(inter!=null) inter.onMaxFileSizeReached();
                    }
                } catch (final Exception e) {
                    Timber.e("RCD %s", e.getMessage());
                    e.printStackTrace();
                    if (mHandler != null) {
                        Message.obtain(mHandler, MSG_ERROR, e).sendToTarget();
                    }
                }
            }

            @Override
            public void onError(Encoder encoder, Exception e) {
                Timber.e("RCD onError %s", e.getMessage());
                Message.obtain(mHandler, MSG_ERROR, e).sendToTarget();
            }

        };
        mVideoEncoder.setCallback(encoderListener);
        mVideoEncoder.start();
    }
    // Ghi lại khung hình video cuối cùng mỗi 250ms khi encoder không có dữ liệu mới.
    private final Runnable mRunnableMuxVideo =new Runnable() {
        @Override
        public void run() {
            try {
                // Stops the repeat chain while stopped or paused. pause() also removes pending
                // posts.
                if(!mIsRunning.get()||mIsPaused.get()) return;
                synchronized (currentBufferInfo){
                    // Moves the saved frame 250 ms later. A frame last written at 4,000,000 us is
                    // repeated at 4,250,000, then 4,500,000, and so on.
                    currentBufferInfo.presentationTimeUs+=1000*250;
                    Timber.e("RCD mRunnableMuxVideo "+currentBufferInfo.presentationTimeUs/1000);
                    currentEncodeData.position(currentBufferInfo.offset);
                    currentEncodeData.limit(currentBufferInfo.offset + currentBufferInfo.size);
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
                        currentBufferInfo.flags=MediaCodec.BUFFER_FLAG_PARTIAL_FRAME;
                    }
                    // Writes straight to the muxer, so the pts offset, pause shift and backward
                    // check in writeSampleData are not applied here. A missing saved frame or
                    // muxer ends in the catch below.
                    mMuxer.writeSampleData(mVideoTrackIndex,currentEncodeData,currentBufferInfo);
                    // Repeats also advance lastVideoTimeMs, so the next real frame may land behind
                    // it and be adjusted in writeSampleData.
                    lastVideoTimeMs = currentBufferInfo.presentationTimeUs/1000;
                    if(totalRecordTime>0&&lastVideoTimeMs>=totalRecordTime){
                        if (mCallback != null) mCallback.onNeedStop();
                    }
                    // Keeps repeating every 250 ms until a new buffer, pause or stop removes the
                    // post.
                    mHandler.postDelayed(this,250);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Runs on the worker for MSG_START. It needs a display unless audio-only and may run only once
     * per session. The muxer is created first because encoder callbacks use it, and the encoders
     * come before the surface switch because the input surface comes from the video encoder.
     */
    private void record() {
        if (mIsRunning.get()
                || mForceQuit.get()
                || (mVirtualDisplay == null && !audioOnly)) {
            throw new IllegalStateException();
        }
        mIsRunning.set(true);
        try {
            mMuxer = new MediaMuxer(mDstFile.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (!audioOnly) prepareVideoEncoder();
            prepareAudioEncoder();
        } catch (IOException e) {
            Timber.e("RCD %s", e.getMessage());
            // Wrapped so the MSG_START handler catches it and posts MSG_ERROR.
            throw new RuntimeException(e);
        }
        if(!audioOnly){
            if(isRegionRecording){
                createCroppedSurface();
            }else{
                mVirtualDisplay.setSurface(mVideoEncoder.getInputSurface());
            }
        }
    }

    /**
     * Tears down a session. It detaches the display, which is kept alive during a restart, clears
     * track state, quits the worker, releases the encoders, GL objects and handler, then stops and
     * releases the muxer. Removing all handler callbacks also ends the repeat runnable.
     */
    private void release() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.setSurface(null);
            if (!doRestart) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
        }
        mAudioOutputFormat = null;
        mVideoOutputFormat = null;
        mAudioTrackIndex = INVALID_INDEX;
        mVideoTrackIndex = INVALID_INDEX;
        mMuxerStarted = false;
        if (mWorker != null) {
            mWorker.quitSafely();
            mWorker = null;
        }
        //region record
        if (mVideoEncoder != null) {
            mVideoEncoder.release();
            mVideoEncoder = null;
        }
        if (mAudioEncoder != null) {
            mAudioEncoder.release();
            mAudioEncoder = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        if (mInputWindowSurface != null) {
            mInputWindowSurface.release();
            mInputWindowSurface = null;
        }
        if (mFullScreen != null) {
            mFullScreen.release(false);
            mFullScreen = null;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        //endregion
        currentEncodeData=null;
        currentBufferInfo=null;
        // stop() may throw, for example when the muxer never started. The error is logged and the
        // muxer is still released and dropped.
        if (mMuxer != null) {
            try {
                mMuxer.stop();
            } catch (Exception e) {
                Timber.e("RCD %s", e.getMessage());
            } finally {
                mMuxer.release();
            }
            mMuxer = null;
        }
    }

    /**
     * Stores the audio format for startMuxerIfReady. A format change after the track exists or the
     * muxer started throws IllegalStateException.
     */
    private void resetAudioOutputFormat(MediaFormat format) {
        if (mAudioTrackIndex >= 0 || mMuxerStarted) {
            throw new IllegalStateException();
        }
        mAudioOutputFormat = format;
    }

    /**
     * Rebases audio timestamps on the first one seen. For example, a first value of 5,000,000 us
     * becomes the offset and is written as 0, and a later 5,020,000 becomes 20,000.
     */
    private void resetAudioPts(MediaCodec.BufferInfo info) {
        if (mAudioPtsOffset == 0) {
            mAudioPtsOffset = info.presentationTimeUs;
            info.presentationTimeUs = 0;
        } else {
            info.presentationTimeUs -= mAudioPtsOffset;
        }
    }

    /**
     * Video counterpart of resetAudioOutputFormat, with the same rule.
     */
    private void resetVideoOutputFormat(MediaFormat format) {
        if (mVideoTrackIndex >= 0 || mMuxerStarted) {
            throw new IllegalStateException();
        }
        mVideoOutputFormat = format;
    }

    /**
     * Rebases video timestamps the same way resetAudioPts does for audio.
     */
    private void resetVideoPts(MediaCodec.BufferInfo info) {
        if (mVideoPtsOffset == 0) {
            mVideoPtsOffset = info.presentationTimeUs;
            info.presentationTimeUs = 0;
        } else {
            info.presentationTimeUs -= mVideoPtsOffset;
        }
    }

    /**
     * Đánh dấu cuối của luồng dữ liệu.
     * Ghi một bộ đệm rỗng có cờ EOS cho mỗi track còn đang mở.
     */
    private void signalEndOfStream() {
        // A zero-length buffer with only the EOS flag. writeSampleData keeps it because of that
        // flag and, with a zero timestamp, skips the pts handling.
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        final ByteBuffer buffer = ByteBuffer.allocate(0);
        info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        if (!audioOnly && mVideoTrackIndex != INVALID_INDEX) {
            try {
                Timber.e("RCD writeSampleData ---1");
                writeSampleData(mVideoTrackIndex,info,buffer, false);
            } catch (final Exception e) {
                e.printStackTrace();
                Timber.e("RCD %s", e.getMessage());
            }
        }

        if (mAudioTrackIndex != INVALID_INDEX) {
            try {
                Timber.e("RCD writeSampleData ---2");
                writeSampleData(mAudioTrackIndex,info,buffer, true);
            } catch (final Exception e) {
                e.printStackTrace();
                Timber.e("RCD %s", e.getMessage());
            }
        }

        // Both tracks count as closed afterwards, even when a write failed.
        mVideoTrackIndex = INVALID_INDEX;
        mAudioTrackIndex = INVALID_INDEX;
    }

    /**
     * Queues MSG_STOP at the front so it runs before other pending worker messages. arg1 tells the
     * handler whether EOS was already reached.
     */
    private void signalStop(boolean stopWithEOS) {
        final Message msg = Message.obtain(mHandler, MSG_STOP, stopWithEOS ? STOP_WITH_EOS : 0, 0);
        mHandler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Bắt đầu Muxer khi MediaFormat đầu ra của Video và Audio đã sẵn sàng.
     */
    private void startMuxerIfReady() {
        // Waits until the video format is known (unless audio-only) and the audio format is known
        // (if an audio encoder exists). Each encoder's format callback calls this, so whichever
        // arrives last starts the muxer.
        if (mMuxerStarted || mVideoOutputFormat == null && !audioOnly || mAudioEncoder != null && mAudioOutputFormat == null) {
            return;
        }
        if (!audioOnly) mVideoTrackIndex = mMuxer.addTrack(mVideoOutputFormat);
        mAudioTrackIndex = mAudioEncoder == null ? INVALID_INDEX : mMuxer.addTrack(mAudioOutputFormat);
        try {
            mMuxer.start();
        } catch (final IllegalStateException e) {
            return;
        }
        mMuxerStarted = true;

        // Drains queued buffers in arrival order, video first and then audio. They now pass the
        // started and track checks in muxVideo/muxAudio and are written.
        if (mPendingVideoEncoderBufferIndices.isEmpty() && mPendingAudioEncoderBufferIndices.isEmpty()) {
            return;
        }

        MediaCodec.BufferInfo info;
        if (!audioOnly) {
            while ((info = mPendingVideoEncoderBufferInfos.poll()) != null) {
                final int index = mPendingVideoEncoderBufferIndices.poll();
                muxVideo(index, info);
            }
        }
        if (mAudioEncoder == null) {
            return;
        }
        while ((info = mPendingAudioEncoderBufferInfos.poll()) != null) {
            final int index = mPendingAudioEncoderBufferIndices.poll();
            muxAudio(index, info);
        }
    }

    /**
     * Dừng các bộ mã hóa và xóa các bộ đệm đang chờ.
     */
    private void stopEncoders() {
        // Clearing the flag first makes any late encoder callback drop its buffer. Queued indices
        // are discarded, not returned to the encoders.
        mIsRunning.set(false);
        mPendingAudioEncoderBufferInfos.clear();
        mPendingAudioEncoderBufferIndices.clear();
        mPendingVideoEncoderBufferInfos.clear();
        mPendingVideoEncoderBufferIndices.clear();
        try {
            if (mVideoEncoder != null) {
                mVideoEncoder.stop();
            }
        } catch (final IllegalStateException e) {
            Timber.e("RCD %s", e.getMessage());
        }
        try {
            if (mAudioEncoder != null) {
                mAudioEncoder.stop();
            }
        } catch (final IllegalStateException e) {
            Timber.e("RCD %s", e.getMessage());
        }
    }

    /**
     * @param isEncoding true khi ghi dữ liệu audio, false khi ghi dữ liệu video
     */
    private void writeSampleData(final int index, final MediaCodec.BufferInfo info, final ByteBuffer buffer,
                                 final boolean isEncoding) {
        ByteBuffer outputBuffer = buffer;
        // Codec config buffers are not written as samples. Their size is set to 0 so only the EOS
        // case could still write them.
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            info.size = 0;
        }
        final boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        if (info.size != 0 || endOfStream) {
            // A zero timestamp is treated as unknown and is neither rebased nor checked.
            if (info.presentationTimeUs != 0L) {// PTS: 0 được sử dụng như là không xác định
                if (index == mVideoTrackIndex) {
                    resetVideoPts(info);
                } else if (index == mAudioTrackIndex) {
                    resetAudioPts(info);
                }
                // Keeps video timestamps moving forward at 100 ms granularity after a repeated
                // frame pushed lastVideoTimeMs ahead. For example, with lastVideoTimeMs 10,000 and
                // an incoming 9,500,000 us, 95 < 100, so lastTimeout changes by 9,500,000 -
                // 10,000,000 = -500,000 and this frame is written at 10,010,000 us. Later video
                // and audio timestamps then shift 500 ms later.
                if((info.presentationTimeUs/100000)<(lastVideoTimeMs/100)&&!isEncoding){
                    Timber.e("RCD saiok++++++++"+(info.presentationTimeUs/1000));
                    lastTimeout=info.presentationTimeUs+lastTimeout-1000*lastVideoTimeMs;
                    info.presentationTimeUs=(lastVideoTimeMs+10)*1000;
                }
            }
            if (!endOfStream) {
                if (mCallback != null) {
                    mCallback.onRecording(info.presentationTimeUs);
                    // lastVideoTimeMs follows real video samples only when a Callback is set, and
                    // audio never updates it.
                    if(!isEncoding) lastVideoTimeMs = info.presentationTimeUs/1000;
                    Timber.e("RCD writeSampleData ++++1+"+lastVideoTimeMs);
                }
            }
        } else {
            // Empty non-EOS buffers, including config buffers, are skipped.
            outputBuffer = null;
        }

        if (outputBuffer != null) {
            outputBuffer.position(info.offset);
            outputBuffer.limit(info.offset + info.size);
            mMuxer.writeSampleData(index, outputBuffer, info);
        }
        // Checked after each write. With totalRecordTime 60,000, the first video sample at or past
        // 60 s raises onNeedStop.
        if(totalRecordTime>0&&lastVideoTimeMs>=totalRecordTime){
            if (mCallback != null) mCallback.onNeedStop();
        }
    }

    /**
     * Resets the timing state, builds the encoders for this attempt and starts a new worker that
     * will run record(). Each call moves getCodec() one step through the encoder and frame-rate
     * fallback.
     */
    public void start() {
        lastPaused = 0;
        lastTimeout = 0;
        mVideoPtsOffset = 0;
        mAudioPtsOffset = 0;
        lastVideoTimeMs = 0;
        if (!audioOnly) {
            String codecName = getCodec();
            if (useCustomCodec) {
                codecName = customCodec;
                // The constructor accepts a custom codec only if it is in codecsList, so this
                // index matches its profile level.
                currentProfileLevel = codecProfileLevels.get(codecsList.lastIndexOf(codecName));
            }
            mVideoEncoder = new SurfaceVideoEncoder(isRegionRecording?croppedVideoWidth:videoWidth,isRegionRecording?croppedVideoHeight:videoHeight, codecsTryFramerate, recordQualityScale, useCustomBitrate, recordCustomBitrate, codecName, currentProfileLevel);
        } else {
            mVideoEncoder = null;
        }
        if (!recordMicrophone && !recordAudio) {
            mAudioEncoder = null;
        } else {
            mAudioEncoder = new AudioPlaybackRecorder(recordMicrophone, recordAudio, sampleRateValue, channelsCountValue, audioPlaybackProjection, useCustomAudioCodec, customAudioCodec, audioSourceMedia, audioSourceGame, audioSourceUnknown);
        }

        // A second start without release is refused, except during restart().
        if (mWorker != null && !doRestart) {
            throw new IllegalStateException();
        }
        mWorker = new HandlerThread(TAG);
        mWorker.start();
        mHandler = new PlaybackHandler(mWorker.getLooper());
        mHandler.sendEmptyMessage(MSG_START);
    }

    public final void pause() {
        mIsPaused.set(true);
        // Stores the wall-clock time in microseconds, in the same unit as lastTimeout.
        lastPaused = System.currentTimeMillis() * 1000;
        mHandler.removeCallbacks(mRunnableMuxVideo);
        if (mVideoEncoder != null) {
            // Stops the encoder from taking new frames, while buffers already in flight are
            // dropped by the paused check in muxVideo.
            mVideoEncoder.setDropInputFrames(1);
        }
    }

    public final void resume() {
        // Adds the pause length to lastTimeout. A 3 s pause adds 3,000,000 us, which muxAudio and
        // muxVideo subtract from all later timestamps.
        lastTimeout = lastTimeout + System.currentTimeMillis() * 1000 - lastPaused;
        if (mVideoEncoder != null) {
            mVideoEncoder.setDropInputFrames(0);
        }
        mIsPaused.set(false);
    }

    /**
     * Hàm sẽ được gọi khi đối tượng này không còn cần thiết nữa. Bất cứ
     * trạng thái nội bộ phải được xóa bỏ.
     */
    public final void quit() {
        mForceQuit.set(true);
        if (!mIsRunning.get()) {
            release();
        } else {
            signalStop(false);
        }
    }

    /**
     * Retries with the next encoder or frame rate from getCodec(). The display survives release()
     * because doRestart is set for the duration of release() and start().
     */
    public final void restart() {
        // When every encoder has been tried at the last rate (30 fps), the recorder quits.
        if (codecsTryIndex >= codecsList.size() && !tryNativeFPS && !try60FPS) {
            quit();
        } else {
            doRestart = true;
            release();
            start();
            doRestart = false;
        }
    }

    public void setCallback(final Callback callback) {
        mCallback = callback;
    }

    /**
     * Limit in milliseconds on video time. Zero or less disables onNeedStop.
     */
    public void setTotalRecordTime(long totalRecordTime){
        this.totalRecordTime = totalRecordTime;
    }

    /**
     * Runs on the worker thread, so record(), the shutdown path and the callback's onStart/onStop
     * calls all happen there.
     */
    private class PlaybackHandler extends Handler {
        PlaybackHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_START:
                    try {
                        record();
                        if (mCallback != null) {
                            mCallback.onStart();
                        }
                    } catch (Exception e) {
                        Timber.e("RCD %s", e.getMessage());
                        msg.obj = e;
                        Message.obtain(mHandler, MSG_ERROR, e).sendToTarget();
                    }
                    break;
                case MSG_ERROR:
                // Stop and error share one path. A stop carries a null obj, so onStop receives
                // null, while an error passes its exception.
                case MSG_STOP:
                    stopEncoders();
                    // Write EOS to the muxer unless the encoder already reached EOS.
                    if (msg.arg1 != STOP_WITH_EOS) {
                        signalEndOfStream();
                    }
                    if (mCallback != null) {
                        mCallback.onStop((Throwable) msg.obj);
                    }
                    // Unless quit() was called or a custom codec is in use, every stop or error
                    // restarts the recording with the next encoder or frame rate.
                    if (!mForceQuit.get() && !useCustomCodec) {
                        restart();
                    } else {
                        release();
                    }
                    break;
            }
        }
    }

    /**
     * Overload for the listener passed to the GL program and told when the file-size limit is
     * reached.
     */
    public void setCallback(IPlaybackRecorder inter){
        this.inter = inter;
    }

    /**
     * Listener with no-op defaults, so subclasses override only what they need.
     */
    public abstract static class IPlaybackRecorder {
        public void onCreateGLError(){}
        public void onMaxFileSizeReached() {}
    }

    /**
     * onRecording gets the written timestamp in microseconds, and onNeedStop fires once the
     * totalRecordTime limit is passed.
     */
    public interface Callback {
        void onStart();
        void onRecording(long presentationTimeUs);
        void onStop(Throwable error);
        void onNeedStop();
    }


    /**
     * Hàm tạo {@link PlaybackRecorder}
     *
     * @param mediaProjection mẫu <code> projection</code> dùng để quay âm thanh khi phát
     * @param width           video khung hình chiều rộng
     * @param height          video khung hình chiều cao
     * @param recordAudio     có hỗ trợ quay âm thanh khi phát hay không
     * @param recordMicrophone có hỗ trợ quay âm thanh microfone hay không
     * @param file            thiết lập tập tin đầu ra
     * @param recordFramerate thiết lập frame rate
     */
    public PlaybackRecorder(final boolean audioOnly, final VirtualDisplay virtualDisplay, File file, MediaProjection mediaProjection, int width, int height, final int recordFramerate, boolean recordMicrophone, boolean recordAudio, boolean useCustomQualityScale, float recordQualityScale, boolean useCustomFramerate, int customFramerate, boolean useCustomBitrate, int customVideoBitrate, boolean useCustomCodec, String customCodec, boolean useCustomAudioCodec, String customAudioCodec, int sampleRateValue, int channelsCountValue, boolean audioSourceMedia, boolean audioSourceGame, boolean audioSourceUnknown, long maxFileSize) {
        // General constructor. It never sets isRegionRecording, so these recorders send the
        // display straight to the encoder surface.
        this.sampleRateValue = sampleRateValue;
        this.channelsCountValue = channelsCountValue;
        this.audioOnly = audioOnly;
        nativeFramerate = recordFramerate;
        getAllCodecs();
        getAllAudioCodecs();

        mVirtualDisplay = virtualDisplay;
        mDstFile = file;
        videoWidth = width;
        videoHeight = height;
        Timber.e("devtwo videoWidth: "+width+" videoHeight: "+height);
        this.recordMicrophone = recordMicrophone;
        this.recordAudio = recordAudio;
        this.maxFileSize = maxFileSize;
        this.audioSourceMedia = audioSourceMedia;
        this.audioSourceGame = audioSourceGame;
        this.audioSourceUnknown = audioSourceUnknown;
        // The projection is kept only for playback audio.
        if (this.recordAudio) {
            audioPlaybackProjection = mediaProjection;
        }

        if (useCustomQualityScale) this.recordQualityScale = recordQualityScale;

        // A custom frame rate replaces the native one and becomes the first fallback stage.
        if (useCustomFramerate) nativeFramerate = customFramerate;

        this.useCustomBitrate = useCustomBitrate;
        if (useCustomBitrate) {
            recordCustomBitrate = customVideoBitrate;
        }

        // An unknown custom codec name is ignored and the normal fallback list is used.
        if (useCustomCodec && codecsList.contains(customCodec)) {
            this.useCustomCodec = useCustomCodec;
            this.customCodec = customCodec;
        }

        // Same rule for the audio codec, checked against the AAC encoder list.
        if (useCustomAudioCodec && codecsAudioList.contains(customAudioCodec)) {
            this.useCustomAudioCodec = useCustomAudioCodec;
            this.customAudioCodec = customAudioCodec;
        }

        // Same rule as the region constructor, applied after any custom frame rate.
        if (nativeFramerate <= 60) try60FPS = false;
    }
}
