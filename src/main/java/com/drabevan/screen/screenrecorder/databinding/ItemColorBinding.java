/*
 * Exposes the item_color layout's two image views and sends every inflate or bind overload to the
 * data binding library with that layout id. Overloads without a component use DataBindingUtil's
 * default component and delegate to the deprecated ones, which call inflateInternal or the base
 * bind.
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

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.item_color. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemColorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imChoseColor;

  @NonNull
  public final ImageView imColor;

  /**
   * Parameters come in the order imChoseColor, imColor. Both are ImageViews, so a call with them
   * swapped still compiles.
   */
  protected ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imChoseColor, ImageView imColor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imChoseColor = imChoseColor;
    this.imColor = imColor;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, null, false, component);
  }

  public static ItemColorBinding bind(@NonNull View view) {
    // Wraps an already inflated item view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemColorBinding)bind(component, view, R.layout.item_color);
  }
}
