/*
 * Typed binding for layout_keyboard with no view fields, exposing only inflate and bind factories.
 * The public overloads supply DataBindingUtil.getDefaultComponent() to the deprecated ones. Those
 * call ViewDataBinding's inflateInternal or bind with R.layout.layout_keyboard and cast the result
 * to this type.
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
 * Binding for layout_keyboard, the empty page shown while the soft keyboard is up. It has no views
 * with ids.
 */
public abstract class LayoutKeyboardBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the local field count reach ViewDataBinding, because there
   * are no views to store.
   */
  protected LayoutKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed, but then attachToRoot has no parent to add the view to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutKeyboardBinding bind(@NonNull View view) {
    // Wraps an existing layout_keyboard root instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutKeyboardBinding>inflateInternal(inflater, R.layout.layout_keyboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Has no parent, so the layout_* attributes of the layout root are ignored and the caller must
    // attach the view.
    return ViewDataBinding.<LayoutKeyboardBinding>inflateInternal(inflater, R.layout.layout_keyboard, null, false, component);
  }

  @Deprecated
  public static LayoutKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_keyboard; the mapper checks its tag.
    return (LayoutKeyboardBinding)bind(component, view, R.layout.layout_keyboard);
  }
}
