/*
 * Provides the static entry points for the edit-image card layout. inflate creates a new tree from
 * R.layout.view_edit_image and returns its binding through ViewDataBinding.inflateInternal, while
 * bind wraps a tree inflated earlier. The overloads without a component fill in DataBindingUtil's
 * default.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for view_edit_image, the edit-image card included by fragment_edit. Only its root is
 * used, as a click target.
 */
public abstract class ViewEditImageBinding extends ViewDataBinding {
  /**
   * No named views are declared, so the only state is what the base class keeps: the root and the
   * observed-field count, which its subclass passes as zero.
   */
  protected ViewEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only lends its layout parameters to the inflated
    // card.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewEditImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEditImageBinding>inflateInternal(inflater, R.layout.view_edit_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEditImageBinding>inflateInternal(inflater, R.layout.view_edit_image, null, false, component);
  }

  @Deprecated
  public static ViewEditImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_edit_image; the mapper checks its tag.
    return (ViewEditImageBinding)bind(component, view, R.layout.view_edit_image);
  }
}
