/*
 * Exposes three RecyclerViews and three TextViews of bottom_sheet_video_settings as public fields,
 * plus static factories for a binding of that layout. The non-deprecated overloads supply
 * DataBindingUtil's default component and delegate to deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.bottom_sheet_video_settings. A subclass
 * passes the six views to the protected constructor, which assigns each field once.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.bottom_sheet_video_settings. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class BottomSheetVideoSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFps;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final RecyclerView rvResolution;

  @NonNull
  public final TextView viewClickFps;

  @NonNull
  public final TextView viewClickQuality;

  @NonNull
  public final TextView viewClickResolution;

  /**
   * The constructor takes the three RecyclerViews and then the three TextViews, each group ordered
   * fps, quality, resolution. A subclass must pass views in exactly this order, since a cast
   * cannot catch a swap between views of the same type.
   */
  protected BottomSheetVideoSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvFps, RecyclerView rvQuality, RecyclerView rvResolution,
      TextView viewClickFps, TextView viewClickQuality, TextView viewClickResolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFps = rvFps;
    this.rvQuality = rvQuality;
    this.rvResolution = rvResolution;
    this.viewClickFps = viewClickFps;
    this.viewClickQuality = viewClickQuality;
    this.viewClickResolution = viewClickResolution;
  }

  /**
   * root may be null; with attachToRoot false it only provides layout params.
   */
  @NonNull
  public static BottomSheetVideoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetVideoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetVideoSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_video_settings, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetVideoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach the view.
   */
  @Deprecated
  @NonNull
  public static BottomSheetVideoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetVideoSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_video_settings, null, false, component);
  }

  public static BottomSheetVideoSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for view; the view must be the root of an inflated
   * bottom_sheet_video_settings.
   */
  @Deprecated
  public static BottomSheetVideoSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetVideoSettingsBinding)bind(component, view, R.layout.bottom_sheet_video_settings);
  }
}
