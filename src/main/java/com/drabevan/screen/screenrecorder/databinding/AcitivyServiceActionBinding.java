/*
 * Provides static entry points that inflate or bind the acitivy_service_action layout into a typed
 * binding. The short overloads pass DataBindingUtil's default component to the deprecated
 * overloads that take a component. Those call ViewDataBinding with this layout id, and
 * ViewDataBinding picks the concrete class through the mapper.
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
 * Binding for acitivy_service_action, the transparent host that ServiceActionActivity and
 * ShowResultActivity share. The layout has no views with ids, so only the root is bound.
 */
public abstract class AcitivyServiceActionBinding extends ViewDataBinding {
  /**
   * The count is the number of observable fields the subclass tracks; the implementation passes
   * zero.
   */
  protected AcitivyServiceActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AcitivyServiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AcitivyServiceActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AcitivyServiceActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcitivyServiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is what the mapper matches to choose the concrete binding class.
    return ViewDataBinding.<AcitivyServiceActionBinding>inflateInternal(inflater, R.layout.acitivy_service_action, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AcitivyServiceActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<AcitivyServiceActionBinding>inflateInternal(inflater, R.layout.acitivy_service_action, null, false, component);
  }

  @Deprecated
  public static AcitivyServiceActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated acitivy_service_action; the mapper checks its tag.
    return (AcitivyServiceActionBinding)bind(component, view, R.layout.acitivy_service_action);
  }
}
