/*
 * Gives callers typed access to the crop view and the check and close buttons of the
 * region-recording layout. Every static entry point ends in the data binding library with
 * R.layout.layout_region_recording: the inflate overloads inflate that layout and return its
 * binding, and bind wraps a view tree already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Typed holder for the views of R.layout.layout_region_recording. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class LayoutRegionRecordingBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClose;

  /**
   * Receives the three views already resolved and cast by a subclass; the base class keeps the
   * root and the observed-field count, and these final fields are set once and never change.
   */
  protected LayoutRegionRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageView, ImageView ivCheck, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageView = cropImageView;
    this.ivCheck = ivCheck;
    this.ivClose = ivClose;
  }

  @NonNull
  public static LayoutRegionRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached; with a root, attachToRoot decides whether the inflated
    // layout is added to it or only takes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRegionRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRegionRecordingBinding>inflateInternal(inflater, R.layout.layout_region_recording, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRegionRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRegionRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRegionRecordingBinding>inflateInternal(inflater, R.layout.layout_region_recording, null, false, component);
  }

  public static LayoutRegionRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRegionRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRegionRecordingBinding)bind(component, view, R.layout.layout_region_recording);
  }
}
