/*
 * Wraps activity_start_service, whose binding holds only its root view, and offers static
 * factories that return one. The plain inflate and bind overloads add DataBindingUtil's default
 * component and delegate to deprecated ones. Those call ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_start_service. The root is reachable through getRoot from the base class.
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
 * Binding for activity_start_service, a bare root with no views that have ids.
 */
public abstract class ActivityStartServiceBinding extends ViewDataBinding {
  /**
   * No views are passed in, so subclasses supply only the component, the root and the
   * observed-field count.
   */
  protected ActivityStartServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot has effect only when root is non-null; then the new view is added to root.
   */
  @NonNull
  public static ActivityStartServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStartServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns a binding for an existing view instead of inflating a new one.
   */
  public static ActivityStartServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStartServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStartServiceBinding>inflateInternal(inflater, R.layout.activity_start_service, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStartServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStartServiceBinding>inflateInternal(inflater, R.layout.activity_start_service, null, false, component);
  }

  @Deprecated
  public static ActivityStartServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_start_service; the mapper checks its tag.
    return (ActivityStartServiceBinding)bind(component, view, R.layout.activity_start_service);
  }
}
