/*
 * Exposes the done icon, size seek bar and current size text of bottom_sheet_video_segment_size as
 * public fields, plus static factories for a binding of that layout. Each non-deprecated overload
 * adds DataBindingUtil's default component and delegates to a deprecated one. That overload calls
 * ViewDataBinding.inflateInternal or bind with R.layout.bottom_sheet_video_segment_size. The
 * protected constructor takes the three views from the Impl and assigns each field once.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.bottom_sheet_video_segment_size. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class BottomSheetVideoSegmentSizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final SeekBar seekbarSize;

  @NonNull
  public final TextView tvCurrentSize;

  /**
   * Parameters run ivDone, seekbarSize, tvCurrentSize, while the Impl's slots run iv_done 1,
   * tv_current_size 2, seekbar_size 3, so the Impl passes slot 3 second.
   */
  protected BottomSheetVideoSegmentSizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDone, SeekBar seekbarSize, TextView tvCurrentSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDone = ivDone;
    this.seekbarSize = seekbarSize;
    this.tvCurrentSize = tvCurrentSize;
  }

  /**
   * root may be null; with attachToRoot false it only provides layout params for the new view.
   */
  @NonNull
  public static BottomSheetVideoSegmentSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetVideoSegmentSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetVideoSegmentSizeBinding>inflateInternal(inflater, R.layout.bottom_sheet_video_segment_size, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetVideoSegmentSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null root and false to the four-argument overload.
   */
  @Deprecated
  @NonNull
  public static BottomSheetVideoSegmentSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetVideoSegmentSizeBinding>inflateInternal(inflater, R.layout.bottom_sheet_video_segment_size, null, false, component);
  }

  /**
   * Binds an already inflated view.
   */
  public static BottomSheetVideoSegmentSizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetVideoSegmentSizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetVideoSegmentSizeBinding)bind(component, view, R.layout.bottom_sheet_video_segment_size);
  }
}
