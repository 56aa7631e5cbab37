/*
 * Custom view that stacks a video player under a crop overlay so a crop region can be chosen on a
 * playing video. setPath stores the rotation, reads the file's dimensions and connects player
 * events to an optional IListenerVideo, while setSizeMax supplies the available space. Layout
 * happens in initBounds, which needs both the video size and nonzero limits, so whichever of
 * setPath or setSizeMax arrives second triggers it. Play, pause, aspect and crop calls are
 * forwarded to the two inflated children.
 */
package com.drabevan.screen.screenrecorder.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.utils.CropUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import timber.log.Timber;

public class CropVideoView2 extends FrameLayout {
  private CropImageView mCropView;
  private int mVideoWidth;
  private int mVideoHeight;
  private TextureVideoView textureVideoView;
  /**
   * Full video frame in pixels, set by initBounds. setRectCrop reads its size, so it stays 0×0
   * until bounds are laid out.
   */
  private Rect originRect = new Rect();
  private String path;
  private int rotate;
  /**
   * Space available for the view; 0 means not yet supplied, and initBounds refuses to run while
   * either limit is 0.
   */
  private int widthMax;
  private int heightMax;
  /**
   * True until initBounds completes a layout; setSizeMax only triggers layout while it is still
   * true.
   */
  private boolean isFirstSetup = true;
  private IListenerVideo iListenerVideo;

  public CropVideoView2(@NonNull Context context) {
    super(context);
    init(context);
  }

  public CropVideoView2(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CropVideoView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  /**
   * Reads display dimensions from the file's metadata. If a rotation or size entry is missing,
   * Integer.valueOf receives null and throws NumberFormatException after the retriever is
   * released, so initBounds is skipped.
   */
  private void fetchVideoInfo(String path) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      File file = new File(path);
      retriever.setDataSource(file.getAbsolutePath());
      int angle = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
      // Example: a 1920×1080 stream tagged 90 degrees is stored as width 1080, height 1920.
      if (angle == 90 || angle == 270) {
        mVideoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        mVideoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
      } else {
        mVideoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        mVideoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
      }
    } finally {
      // A release failure is only logged.
      try {
        retriever.release();
      } catch (Exception e) {
        Timber.e("NVQ " + e);
      }
    }
    initBounds(mVideoWidth, mVideoHeight);
  }

  /**
   * Inflates view_crop_video attached to this frame and caches its player and crop children; every
   * other method relies on both having been found.
   */
  private void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.view_crop_video, this, true);
    textureVideoView = view.findViewById(R.id.playerView);
    mCropView = view.findViewById(R.id.cropView);
    mCropView.setIsMoveCenterOnly(false);
  }

  public CropImageView getCropView() {
    return mCropView;
  }

  public Rect getRectCrop() {
    return mCropView.getCropRect();
  }

  /**
   * Returns early until nonzero limits exist. Otherwise it gives the crop view a blank bitmap
   * sized to the stored video dimensions, so crop rectangles are in video pixels. It then sets the
   * player's rect, rotation and scale before loading path.
   */
  public void initBounds(int videoWidth, int videoHeight) {
    if (heightMax == 0 || widthMax == 0)
      return;
    isFirstSetup = false;
    originRect.set(0, 0, mVideoWidth, mVideoHeight);
    Bitmap mBitmap = Bitmap.createBitmap(mVideoWidth, mVideoHeight, Bitmap.Config.ARGB_8888);
    mCropView.setImageBitmap(mBitmap);

    Timber.e("hachung crop widthMax:" + widthMax + "/heightMax: " + heightMax);
    Timber.e("hachung mVideo:" + mVideoWidth + "/heightMax: " + mVideoHeight);
    textureVideoView.setRect(new Rect(0, 0, videoWidth, videoHeight));
    textureVideoView.setRotation(rotate);
    float ratioWidth = ((float) widthMax / (float) heightMax);
    float ratioHeight = (float) videoWidth / videoHeight;
    // Example: limits 1080×1920 give ratioWidth 0.5625, and a 1920×1080 video gives ratioHeight
    // about 1.78, so scaleView is 1/0.5625, about 1.78. It is applied only for 90 or 270 degree
    // rotation; otherwise the scale is reset to 1.
    float scaleView = (ratioWidth > ratioHeight) ? ratioWidth : (1 / ratioWidth);
    if (rotate == 90 || rotate == 270) {
      textureVideoView.setScaleX(scaleView);
      textureVideoView.setScaleY(scaleView);
    } else {
      textureVideoView.setScaleX(1f);
      textureVideoView.setScaleY(1f);
    }
    mCropView.setRotatedDegrees(rotate);
    Timber.e("hachung path:" + path);
    textureVideoView.setDataSource(path);

  }

  public void reStartVideo() {
    textureVideoView.play(0);

  }

  public void release(){
    textureVideoView.release();
  }
  public void setAspectRatio(int width, int height) {
    mCropView.setAspectRatio(width, height);
  }

  public void setFixedAspectRatio(boolean fixedAspectRatio) {
    mCropView.setFixedAspectRatio(fixedAspectRatio);
  }

  public void setListenerVideo(IListenerVideo iListenerVideo) {
    this.iListenerVideo = iListenerVideo;
  }

  /**
   * rotate is stored before fetchVideoInfo because initBounds, which that call may run, reads it.
   * If reading metadata throws, the player listener below is not installed. Each successful call
   * installs a new listener.
   */
  public void setPath(String path, int rotate) {
    this.rotate = rotate;
    this.path = path;
    fetchVideoInfo(path);
    textureVideoView.setListener(new TextureVideoView.MediaPlayerListener() {
      @Override
      public void onRotate() {

      }

      @Override
      public void onVideoEnd() {
        // End, pause and error all report onPause, so the listener cannot tell them apart.
        textureVideoView.stop();
        if (iListenerVideo != null) {
          iListenerVideo.onPause();
        }
      }

      @Override
      public void onVideoPause() {
        Timber.e("hachung :onVideoPause");
        if (iListenerVideo != null) {
          iListenerVideo.onPause();
        }
      }

      @Override
      public void onVideoSizeChange() {

      }

      @Override
      public void onVideoPlay() {
        if (iListenerVideo != null) {
          iListenerVideo.onPlay();
        }
      }

      @Override
      public void onVideoError() {
        if (iListenerVideo != null) {
          iListenerVideo.onPause();
        }
      }

      // Once prepared, playback is started and paused straight away, leaving the player paused
      // instead of playing on its own.
      @Override
      public void onVideoPrepared() {
        Timber.e("hachung :onVideoPrepared");
        textureVideoView.play();
        textureVideoView.pause();
      }
    });
  }

  public void setPauseVideo() {
    if (textureVideoView.isPlaying()) {
      textureVideoView.pause();
    }
  }

  /**
   * Chooses play or pause from the player's current state.
   */
  public void setPlayPauseVideo() {
    if (!textureVideoView.isPlaying()) {
      setPlayVideo();
    } else {
      setPauseVideo();

    }
  }

  public void setPlayVideo() {
    textureVideoView.play();

  }

  /**
   * Maps the given rectangle through the stored rotation and the size held in originRect. Call
   * this only after initBounds, since before that the size is 0×0.
   */
  public void setRectCrop(Rect rectCustomCrop) {
    mCropView.setCropRect(CropUtils.INSTANCE.getCropRectWithRotate(rotate, rectCustomCrop, originRect.width(), originRect.height()));
  }

  /**
   * Stores the limits and lays out at once only if the video size is known and no layout has run
   * yet. After the first layout, new limits take effect on the next setPath.
   */
  public void setSizeMax(int width, int heigt) {
    this.widthMax = width;
    this.heightMax = heigt;
    if (isFirstSetup && mVideoWidth != 0 && mVideoHeight != 0) {
      initBounds(mVideoWidth, mVideoHeight);
    }

  }

  /**
   * Playback callbacks: onPlay when the player starts, and onPause on pause, end or error.
   */
  public interface IListenerVideo {
    public void onPlay();

    public void onPause();
  }
}
