/*
 * Exposes the views of fragment_crop_video as final fields, including the header's own binding,
 * and provides the static inflate and bind entry points. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads. Those pass
 * R.layout.fragment_crop_video to ViewDataBinding, and a concrete subclass's constructor supplies
 * the views, which are assigned once here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CropVideoView2;

/**
 * Binding for fragment_crop_video. viewHeader is a view binding of the included header, bound from
 * its root rather than observed. vMaxSizeVideo only measures the space cropVideo may use.
 */
public abstract class FragmentCropVideoBinding extends ViewDataBinding {
  @NonNull
  public final CropVideoView2 cropVideo;

  @NonNull
  public final ImageView imPause;

  @NonNull
  public final ImageView imStart;

  @NonNull
  public final RecyclerView rvCropImage;

  @NonNull
  public final View vMaxSizeVideo;

  @NonNull
  public final ViewHeaderEditBinding viewHeader;

  /**
   * Parameters run in alphabetical field-name order (cropVideo first, viewHeader last), which
   * subclass constructors must match; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentCropVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropVideoView2 cropVideo, ImageView imPause, ImageView imStart, RecyclerView rvCropImage,
      View vMaxSizeVideo, ViewHeaderEditBinding viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropVideo = cropVideo;
    this.imPause = imPause;
    this.imStart = imStart;
    this.rvCropImage = rvCropImage;
    this.vMaxSizeVideo = vMaxSizeVideo;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static FragmentCropVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCropVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout_ attributes are not applied, and the
    // caller must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCropVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCropVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; the same binding is returned either way.
    return ViewDataBinding.<FragmentCropVideoBinding>inflateInternal(inflater, R.layout.fragment_crop_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCropVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, as in the single-argument inflate.
    return ViewDataBinding.<FragmentCropVideoBinding>inflateInternal(inflater, R.layout.fragment_crop_video, null, false, component);
  }

  @Deprecated
  public static FragmentCropVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_crop_video; the mapper checks its tag.
    return (FragmentCropVideoBinding)bind(component, view, R.layout.fragment_crop_video);
  }
}
