/*
 * Declares the abstract binding for the crop layout, exposing its RecyclerView and routing every
 * inflate and bind overload through the data binding runtime with R.layout.layout_crop. Overloads
 * without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones that take it explicitly. Each path ends in inflateInternal or in the base class
 * bind.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

public abstract class LayoutCropBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCropImage;

  /**
   * The local field count is forwarded to ViewDataBinding, which sizes its observed-field tracking
   * with it. The concrete subclass passes 0.
   */
  protected LayoutCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCropImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCropImage = rvCropImage;
  }

  @NonNull
  public static LayoutCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCropBinding>inflateInternal(inflater, R.layout.layout_crop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCropBinding>inflateInternal(inflater, R.layout.layout_crop, null, false, component);
  }

  public static LayoutCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCropBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for an already inflated view, and
    // the result is cast to this type.
    return (LayoutCropBinding)bind(component, view, R.layout.layout_crop);
  }
}
