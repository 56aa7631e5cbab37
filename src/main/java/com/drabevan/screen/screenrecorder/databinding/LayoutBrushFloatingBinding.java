/*
 * Inflate overloads pass R.layout.layout_brush_floating to ViewDataBinding.inflateInternal and
 * return the binding created for it. bind wraps a tree that is already inflated. Overloads without
 * a component fill in DataBindingUtil's default component and delegate to the deprecated explicit
 * forms. Callers reach the layout's single view only through getRoot().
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
 * Binding for R.layout.layout_brush_floating. The layout has no view ids, so the binding holds only its
 * root.
 */
public abstract class LayoutBrushFloatingBinding extends ViewDataBinding {
  /**
   * Forwards straight to ViewDataBinding with the local field count the subclass supplies, which
   * is 0 in the Impl.
   */
  protected LayoutBrushFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root provides layout parameters, and attachToRoot decides whether the view is also added to
   * root.
   */
  @NonNull
  public static LayoutBrushFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBrushFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBrushFloatingBinding>inflateInternal(inflater, R.layout.layout_brush_floating, root, attachToRoot, component);
  }

  /**
   * The returned root is detached, and the caller has to add it somewhere.
   */
  @NonNull
  public static LayoutBrushFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBrushFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBrushFloatingBinding>inflateInternal(inflater, R.layout.layout_brush_floating, null, false, component);
  }

  public static LayoutBrushFloatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBrushFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated layout_brush_floating for the binding found to have
    // this type.
    return (LayoutBrushFloatingBinding)bind(component, view, R.layout.layout_brush_floating);
  }
}
