/*
 * Exposes the image and text views of the item_crop_image layout as typed fields, along with
 * static factories that create or attach the binding. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. When the caller gives no
 * component, DataBindingUtil's default component is used. The subclass that those calls produce
 * finds the views and passes them to the constructor, which sets the fields once.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.item_crop_image. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemCropImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imRatio;

  @NonNull
  public final TextView tvRatio;

  /**
   * _localFieldCount is how many observable slots the base class tracks for change listeners.
   */
  protected ItemCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imRatio, TextView tvRatio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imRatio = imRatio;
    this.tvRatio = tvRatio;
  }

  @NonNull
  public static ItemCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if not null, only
    // supplies its layout params.
    return ViewDataBinding.<ItemCropImageBinding>inflateInternal(inflater, R.layout.item_crop_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCropImageBinding>inflateInternal(inflater, R.layout.item_crop_image, null, false, component);
  }

  public static ItemCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCropImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_crop_image layout.
    return (ItemCropImageBinding)bind(component, view, R.layout.item_crop_image);
  }
}
