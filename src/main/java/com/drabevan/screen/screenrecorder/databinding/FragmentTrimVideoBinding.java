/*
 * Holds references to the views of R.layout.fragment_trim_video, including a media3 PlayerView, a
 * TrimVideoView and the binding of a nested header layout, and offers inflate and bind overloads
 * to get an instance. Overloads without a component forward DataBindingUtil.getDefaultComponent()
 * to the deprecated ones, which call ViewDataBinding.inflateInternal or bind with this layout id.
 * The subclass finds the views and hands them to the protected constructor, which stores them
 * unchanged.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.drabevan.screen.screenrecorder.R;
import com.trim.video.TrimVideoView;

public abstract class FragmentTrimVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTrim;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * A Guideline only positions other views inside its ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imPause;

  @NonNull
  public final ImageView imStart;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvContentTrim;

  @NonNull
  public final TextView tvTimeStartTrim;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * Holds a binding object rather than a View. The header's own views are reached through its
   * fields, and its top view through viewHeader.getRoot().
   */
  @NonNull
  public final ViewHeaderEditBinding viewHeader;

  @NonNull
  public final TrimVideoView viewTrim;

  /**
   * Views are matched by position in the subclass constructor, so this parameter order must stay
   * in step with its argument order.
   */
  protected FragmentTrimVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTrim, FrameLayout flProgress, Guideline guideline, ImageView imPause,
      ImageView imStart, PlayerView playerView, TextView tvContentTrim, TextView tvTimeStartTrim,
      TextView tvTotalTime, ViewHeaderEditBinding viewHeader, TrimVideoView viewTrim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTrim = clTrim;
    this.flProgress = flProgress;
    this.guideline = guideline;
    this.imPause = imPause;
    this.imStart = imStart;
    this.playerView = playerView;
    this.tvContentTrim = tvContentTrim;
    this.tvTimeStartTrim = tvTimeStartTrim;
    this.tvTotalTime = tvTotalTime;
    this.viewHeader = viewHeader;
    this.viewTrim = viewTrim;
  }

  @NonNull
  public static FragmentTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root; root may be null when not
    // attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTrimVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent, so the caller attaches binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTrimVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTrimVideoBinding>inflateInternal(inflater, R.layout.fragment_trim_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTrimVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTrimVideoBinding>inflateInternal(inflater, R.layout.fragment_trim_video, null, false, component);
  }

  @Deprecated
  public static FragmentTrimVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTrimVideoBinding)bind(component, view, R.layout.fragment_trim_video);
  }
}
