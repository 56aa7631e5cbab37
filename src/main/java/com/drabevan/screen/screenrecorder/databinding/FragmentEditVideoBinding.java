/*
 * Declares typed references to the views of the video-edit fragment layout, together with static
 * factories that create the binding. The views include a Lottie save animation, a sticker layer, a
 * VideoEditView and two included layout bindings. Each inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_edit_video. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent(). The protected constructor
 * only stores what a subclass has found, so the fields never change after construction.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.VideoEditView;
import com.xiaopo.flying.sticker.StickerView;

public abstract class FragmentEditVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clEdit;

  @NonNull
  public final ConstraintLayout clEditVideo;

  @NonNull
  public final ConstraintLayout clProgressSave;

  @NonNull
  public final ProgressBar flProgress;

  @NonNull
  public final ImageView imCancelRender;

  /**
   * This is the binding of the included main video layout, not a view; its inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutEditMainVideoBinding layoutEditVideo;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LottieAnimationView progressSave;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSaving;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vMaxSizeVideo;

  /**
   * Header include binding. The subclass builds it from a view found by id rather than tracking it
   * as a contained include.
   */
  @NonNull
  public final ViewHeaderEditBinding viewHeader;

  @NonNull
  public final VideoEditView viewVideo;

  /**
   * The arguments follow alphabetical field order, not layout order. A subclass must pass them in
   * exactly this sequence, because several share a type, such as three TextViews and two
   * ConstraintLayouts, and a swap would still compile.
   */
  protected FragmentEditVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clEdit, ConstraintLayout clEditVideo, ConstraintLayout clProgressSave,
      ProgressBar flProgress, ImageView imCancelRender,
      LayoutEditMainVideoBinding layoutEditVideo, View overlayView,
      LottieAnimationView progressSave, StickerView stickerView, TextView tvProgress,
      TextView tvSaving, TextView tvTitle, View vMaxSizeVideo, ViewHeaderEditBinding viewHeader,
      VideoEditView viewVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEdit = clEdit;
    this.clEditVideo = clEditVideo;
    this.clProgressSave = clProgressSave;
    this.flProgress = flProgress;
    this.imCancelRender = imCancelRender;
    this.layoutEditVideo = layoutEditVideo;
    this.overlayView = overlayView;
    this.progressSave = progressSave;
    this.stickerView = stickerView;
    this.tvProgress = tvProgress;
    this.tvSaving = tvSaving;
    this.tvTitle = tvTitle;
    this.vMaxSizeVideo = vMaxSizeVideo;
    this.viewHeader = viewHeader;
    this.viewVideo = viewVideo;
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root, or whether root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new root is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEditVideoBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_edit_video.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so each factory only ever produces a binding for
    // fragment_edit_video.
    return ViewDataBinding.<FragmentEditVideoBinding>inflateInternal(inflater, R.layout.fragment_edit_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditVideoBinding>inflateInternal(inflater, R.layout.fragment_edit_video, null, false, component);
  }

  @Deprecated
  public static FragmentEditVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind is cast, so the layout of view must be the one that maps to this
    // class.
    return (FragmentEditVideoBinding)bind(component, view, R.layout.fragment_edit_video);
  }
}
