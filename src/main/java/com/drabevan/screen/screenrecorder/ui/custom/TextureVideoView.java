/*
 * Plays a video through ExoPlayer into a TextureView held as this layout's only child, and fits
 * and transforms that texture to show a crop rectangle. setDataSource builds a fresh player, binds
 * it to the texture and prepares it; one listener per prepare() reports readiness, end, errors and
 * the video size back to the host through MediaPlayerListener. Four flags (data source set,
 * prepared, view available, play requested) gate play(), so a play() made after setDataSource but
 * before the player is ready is replayed from the STATE_READY callback. On the first size report
 * the stored video size and the crop rectangle drive updateTextureViewSize, which sets the texture
 * matrix and then calls setLayout to size the texture view.
 */
package com.drabevan.screen.screenrecorder.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import timber.log.Timber;

public class TextureVideoView extends FrameLayout {
    public static final boolean LOG_ON = true;

    private static final String TAG = "NVQ";
    private ExoPlayer exoPlayer;
    /**
     * Source video size in pixels, filled from the first size report after prepare();
     * updateTextureViewSize divides these by the crop rectangle.
     */
    private float mVideoWidth, mVideoHeight;
    /**
     * Set once a media item is accepted; play() returns early until then. initPlayer does not
     * clear it, so it stays true across later setDataSource calls.
     */
    private boolean mIsDataSourceSet;
    private boolean mIsViewAvailable;
    private boolean mIsVideoPrepared;
    /**
     * Records a play() request so the STATE_READY handler can start playback that was asked for
     * before preparation finished.
     */
    private boolean mIsPlayCalled;
    /**
     * Texture view size in pixels chosen by setLayout, fitting the crop aspect inside this view.
     */
    float gpuPlayerWidth;
    private MediaPlayerListener mListener;
    /**
     * Crop rectangle read by updateTextureViewSize; it has to be set through setRect before the
     * first video size is reported.
     */
    private Rect rect;
    float gpuPlayerHeight;

    public TextureView getmTextureView() {
        return mTextureView;
    }

    public void setmTextureView(TextureView mTextureView) {
        this.mTextureView = mTextureView;
    }

    private TextureView mTextureView;

    public float getmVideoWidth() {
        return mVideoWidth;
    }

    public void setmVideoWidth(float mVideoWidth) {
        this.mVideoWidth = mVideoWidth;
    }

    public float getmVideoHeight() {
        return mVideoHeight;
    }

    public void setmVideoHeight(float mVideoHeight) {
        this.mVideoHeight = mVideoHeight;
    }

    /**
     * Last play, pause, stop or end state; stop() and pause() return early based on it.
     */
    private State mState;

    public enum State {UNINITIALIZED, PLAY, STOP, PAUSE, END}


    public enum ScaleType {
        CENTER_CROP, TOP, BOTTOM
    }


    public TextureVideoView(Context context) {
        super(context);
        gpuPlayerHeight = 0;
        gpuPlayerWidth = 0;
        initView();
    }

    public float getGpuPlayerHeight() {
        return gpuPlayerHeight;
    }

    public void setGpuPlayerHeight(float gpuPlayerHeight) {
        this.gpuPlayerHeight = gpuPlayerHeight;
    }

    public float getGpuPlayerWidth() {
        return gpuPlayerWidth;
    }

    public void setGpuPlayerWidth(float gpuPlayerWidth) {
        this.gpuPlayerWidth = gpuPlayerWidth;
    }

    /**
     * Restricts size handling in onVideoSizeChanged to the first report after each prepare(). It
     * is cleared only when a listener is set, so without a listener every size change is handled.
     */
    private boolean isFirstLoad =true;

    private int getHeightScreen() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private int getWidthScreen() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @UnstableApi
    private void initPlayer() {
        // Releases any previous player so each setDataSource starts from a fresh player, and the
        // listener added by an earlier prepare() goes with it.
        if (exoPlayer != null) {
            if (exoPlayer.isPlaying()) {
                exoPlayer.stop();
            }
            exoPlayer.release();
            exoPlayer = null;
        }
        // Keeps 5 s to 60 s of media buffered, starts playback once 1.5 s is buffered and resumes
        // after a rebuffer at 5 s; 64 KB allocator segments, a byte target of -1 left to the
        // library, and size limits not overridden by time thresholds.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 1024 * 64))
                .setTargetBufferBytes(-1)
                .setBufferDurationsMs(5000, 60000, 1500, 5000)
                .setPrioritizeTimeOverSizeThresholds(false)
                .build();
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
        // Audio-becoming-noisy handling pauses playback when the audio output is disconnected,
        // such as unplugged headphones.
        exoPlayer = new ExoPlayer.Builder(getContext(), renderersFactory).setLoadControl(loadControl).setHandleAudioBecomingNoisy(true).build();
        // A new player is unprepared, so any earlier play() request is dropped here.
        mIsVideoPrepared = false;
        mIsPlayCalled = false;
        mState = State.UNINITIALIZED;
        // Rebinds each new player to the existing texture so a player rebuilt by setDataSource
        // still renders into the same view.
        if (mTextureView != null) {
            exoPlayer.setVideoTextureView(mTextureView);
            mIsViewAvailable = true;
        }


    }


    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The texture view is created before initPlayer so the new player can bind to it;
     * removeAllViews keeps it as the only child.
     */
    public void initView() {
        mTextureView = new TextureView(getContext());
        initPlayer();
        removeAllViews();
        addView(mTextureView);
        exoPlayer.setVideoTextureView(mTextureView);
        mIsViewAvailable = true;
    }

    public void setListener(MediaPlayerListener listener) {
        mListener = listener;
    }

    /**
     * Playback then starts only if play() is called after this call, either directly once ready or
     * replayed when the player becomes ready.
     */
    public void setDataSource(String path) {
        initPlayer();
        try {
            MediaItem mediaItem = MediaItem.fromUri(path);
            exoPlayer.setMediaItem(mediaItem);
            mIsDataSourceSet = true;
            prepare();
        } catch (Exception e) {
            Log.d(TAG, e.getMessage() + mListener);
            if (mListener != null) {
                mListener.onVideoError();
            }
        }
    }

    /**
     * Resets the prepared and first-size flags, attaches one listener to the current player and
     * starts asynchronous preparation; results arrive through that listener.
     */
    private void prepare() {
        Timber.e("NVQ prepare++++++++++++++++++");
        try {
            mIsVideoPrepared = false;
            isFirstLoad =true;
            exoPlayer.addListener(new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_READY: {
                            // STATE_READY can be reported again, for example after buffering, so
                            // the flag confines this block to the first ready after prepare().
                            if (!mIsVideoPrepared) {
                                mIsVideoPrepared = true;
                                Timber.e("NVQ onPrepared:");
                                Log.d(TAG, "onPrepared: " + mIsVideoPrepared + "/" + mIsViewAvailable);
                                // If play() was called early, playback starts here.
                                if (mIsPlayCalled && mIsViewAvailable) {
                                    log("Player is prepared and play() was called.");
                                    // play() seeks to 0 before resuming, so a deferred start
                                    // always begins at the start of the video.
                                    play();
                                }
                                if (mListener != null) {
                                    mListener.onVideoPrepared();
                                }
                            }
                            break;
                        }
                        case Player.STATE_BUFFERING: {
                            break;
                        }
                        case Player.STATE_ENDED: {
                            Timber.e("NVQ onCompletion: ");
                            mState = State.END;
                            log("Video has ended.");
                            if (mListener != null) {
                                mListener.onVideoEnd();
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    if (mListener != null) {
                        mListener.onVideoError();
                    }
                }

                @Override
                public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                    int videoWidth = videoSize.width;
                    int videoHeight = videoSize.height;
                    Timber.e("NVQ onVideoSizeChanged: " + videoWidth + " /// " + videoHeight);
                    // Stores the size and resizes only on the first report; updateTextureViewSize
                    // reads rect, which must already be set.
                    if(isFirstLoad){
                        setmVideoWidth(videoWidth);
                        setmVideoHeight(videoHeight);
                        updateTextureViewSize(rect);
                        if (mListener != null) {
                            mListener.onVideoSizeChange();
                            isFirstLoad=false;
                        }
                    }


                }
            });
            exoPlayer.prepare();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onVideoError();
            }
            e.printStackTrace();
        }
    }

    /**
     * Fits a box of the given aspect inside this view, centred. Example: view 1080x1920, box
     * 1280x720: ratios 1.185 and 0.375, so width 1080 and height 1080*720/1280 = 607.5, cast to
     * 607. The view must already be measured, since its width and height are the divisors.
     */
    public void setLayout(float videoWidth, float videoHeight) {
        float ratioWidth = (float) videoWidth / this.getWidth();
        float ratioHeight = (float) videoHeight / this.getHeight();
        if (ratioWidth < ratioHeight) {
            gpuPlayerHeight = this.getHeight();
            gpuPlayerWidth = (this.getHeight() * videoWidth) / videoHeight;
        } else {
            gpuPlayerWidth = this.getWidth();
            gpuPlayerHeight = (this.getWidth() * videoHeight) / videoWidth;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) gpuPlayerWidth, (int) gpuPlayerHeight);
        params.gravity = Gravity.CENTER;
        Timber.e("NVQ mTextureView setlayout " + gpuPlayerWidth + " // " + gpuPlayerHeight);
        mTextureView.setLayoutParams(params);
        if (mListener != null) {
            mListener.onRotate();
        }
    }

    public void play() {
        play(0);
    }

    public void play(int startFrom) {
        if (!mIsDataSourceSet) {
            log("play() was called but data source was not set.");
            return;
        }
        // Set before the readiness checks so a call that arrives too early is replayed by the
        // STATE_READY handler.
        mIsPlayCalled = true;
        if (!mIsVideoPrepared) {
            log("play() was called but video is not prepared yet, waiting.");
            return;
        }
        Timber.e("NVQ mIsViewAvailable:" + mIsViewAvailable);
        if (!mIsViewAvailable) {
            log("play() was called but view is not available yet, waiting.");
            return;
        }
        if (exoPlayer != null) {
            mState = State.PLAY;
            // seekTo pauses first, then exoPlayer.play() resumes from startFrom milliseconds.
            seekTo(startFrom);
            exoPlayer.play();
            if (mListener != null) {
                mListener.onVideoPlay();
            }
        }
    }

    /**
     * stop() and pause() both only pause the player and differ in mState; pause() refuses after
     * stop(). Neither acts after END until play() sets PLAY again.
     */
    public void stop() {
        if (mState == State.STOP) {
            log("stop() was called but video already stopped.");
            return;
        }
        if (mState == State.END) {
            log("stop() was called but video already ended.");
            return;
        }
        mState = State.STOP;
        if (exoPlayer != null) {
            exoPlayer.pause();
            if (mListener != null) {
                mListener.onVideoPause();
            }
        }
    }

    public void seekTo(int mseconds) {
        if (exoPlayer != null) {
            exoPlayer.pause();
            exoPlayer.seekTo(mseconds);
        }
    }

    public void pause() {
        if (mState == State.PAUSE) {
            log("pause() was called but video already paused.");
            return;
        }
        if (mState == State.STOP) {
            log("pause() was called but video already stopped.");
            return;
        }
        if (mState == State.END) {
            log("pause() was called but video already ended.");
            return;
        }
        mState = State.PAUSE;
        if (exoPlayer != null) {
            exoPlayer.pause();
            if (mListener != null) {
                mListener.onVideoPause();
            }
        }
    }

    public boolean isPlaying() {
        // playWhenReady, so this stays true while the player is buffering after play().
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    public void setVolume(boolean isSoundOn) {
        if (exoPlayer != null) {
            if (isSoundOn) {
                exoPlayer.setVolume(1f);
            } else {
                exoPlayer.setVolume(0f);
            }
        }
    }

    public int getDuration() {
        if (exoPlayer != null) {
            return (int) exoPlayer.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (exoPlayer != null) {
            return (int) exoPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
        }
    }


    /**
     * Scales the texture by video size over crop size, never below 1, then shifts it by the crop's
     * left and top edges. Example: video 1920x1080 with crop 960x540 gives scale 2 on both axes; a
     * crop larger than the video keeps scale 1.
     */
    public void updateTextureViewSize(Rect rect) {
        Matrix matrix = new Matrix();
        float scaleX = mVideoWidth / rect.width();
        if(scaleX <1f){
            scaleX =1f;
        }
        float scaleY = mVideoHeight / rect.height();
        if(scaleY <1f){
            scaleY =1f;
        }

        matrix.postScale(scaleX,
                scaleY, 0, 0);


        // The smaller of the two view-to-crop ratios, so the shift uses the axis that limits the
        // fit.
        float min = Math.min((float) getWidth() / rect.width(), (float) getHeight() / rect.height());
        matrix.postTranslate(-rect.left* min, -rect.top * min);

        mTextureView.setTransform(matrix);
        // Resizes the texture view to the crop aspect, which also fires onRotate.
        setLayout(rect.width(),rect.height());
    }

    /**
     * Rotates the texture 90 degrees about its centre and swaps its proportions to fill the same
     * box. Example: 1000x500 view gives scaleX 2 and scaleY 0.5, turning the rotated 500x1000
     * content back into 1000x500.
     */
    public void transformRatoteTexture() {
        Matrix matrix = new Matrix();

        float px = (float) mTextureView.getWidth() / 2;
        float py = (float) mTextureView.getHeight() / 2;
        float _scaleX = ((float) mTextureView.getWidth() / (float) mTextureView.getHeight());
        float _scaleY = ((float) mTextureView.getHeight() / (float) mTextureView.getWidth());
        int degrees = 90;

        matrix.postRotate(degrees, px, py);
        matrix.postScale(_scaleX, _scaleY, px, py);
        mTextureView.setTransform(matrix);
    }

    /**
     * Host callbacks; each call site skips it when no listener is set.
     */
    public interface MediaPlayerListener {
        void onVideoSizeChange();

        void onVideoPrepared();
        void onRotate();

        void onVideoEnd();
        void onVideoError();

        void onVideoPlay();

        void onVideoPause();
    }

    /**
     * Logs through Timber at error level while LOG_ON is true.
     */
    static void log(String message) {
        if (LOG_ON) {
            Timber.e("giangld %s", message);
        }
    }
}
