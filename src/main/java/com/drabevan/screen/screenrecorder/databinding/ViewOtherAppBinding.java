/*
 * Exposes the factories for the other-app card layout. The inflate overloads create a fresh tree
 * of R.layout.view_other_app through ViewDataBinding.inflateInternal and return its binding, and
 * bind wraps an existing tree of that layout. DataBindingUtil's default component fills in where
 * none is passed.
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
 * Binding for view_other_app, the other-app card included by fragment_edit. Only its root is used,
 * as a click target.
 */
public abstract class ViewOtherAppBinding extends ViewDataBinding {
  /**
   * Only forwards to the base class; the card has no named views to hold.
   */
  protected ViewOtherAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the card to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewOtherAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewOtherAppBinding>inflateInternal(inflater, R.layout.view_other_app, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the card is inflated unattached.
    return ViewDataBinding.<ViewOtherAppBinding>inflateInternal(inflater, R.layout.view_other_app, null, false, component);
  }

  @Deprecated
  public static ViewOtherAppBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_other_app; the mapper checks its tag.
    return (ViewOtherAppBinding)bind(component, view, R.layout.view_other_app);
  }
}
