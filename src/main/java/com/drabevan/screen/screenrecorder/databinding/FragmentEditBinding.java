package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_edit. Four fields are bindings of included layouts (viewAds, editVideo,
 * editImage, otherApp); the rest are plain views.
 */
public abstract class FragmentEditBinding extends ViewDataBinding {
  /**
   * Binding of the included view_edit_image layout; its views are reached through it.
   */
  @NonNull
  public final ViewEditImageBinding editImage;

  /**
   * Binding of the included view_edit_video layout; its views are reached through it.
   */
  @NonNull
  public final ViewEditVideoBinding editVideo;

  @NonNull
  public final Guideline guideline;

  /**
   * Binding of the included view_other_app layout; its views are reached through it.
   */
  @NonNull
  public final ViewOtherAppBinding otherApp;

  @NonNull
  public final TextView tvTitleApp;

  /**
   * Binding of the included view_ads layout; its views are reached through it.
   */
  @NonNull
  public final ViewAdsBinding viewAds;

  protected FragmentEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewEditImageBinding editImage, ViewEditVideoBinding editVideo, Guideline guideline,
      ViewOtherAppBinding otherApp, TextView tvTitleApp, ViewAdsBinding viewAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editImage = editImage;
    this.editVideo = editVideo;
    this.guideline = guideline;
    this.otherApp = otherApp;
    this.tvTitleApp = tvTitleApp;
    this.viewAds = viewAds;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditBinding>inflateInternal(inflater, R.layout.fragment_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditBinding>inflateInternal(inflater, R.layout.fragment_edit, null, false, component);
  }

  @Deprecated
  public static FragmentEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_edit; the mapper checks its tag.
    return (FragmentEditBinding)bind(component, view, R.layout.fragment_edit);
  }
}
