/*
 * Holds the RecyclerView rvFont from layout_font and provides inflate and bind factories for that
 * layout. Each public factory adds DataBindingUtil.getDefaultComponent() and calls the matching
 * deprecated overload. That overload goes through ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_font and casts the result.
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

/**
 * Binding for layout_font: one list that shows either fonts or colours.
 */
public abstract class LayoutFontBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFont;

  /**
   * Receives the RecyclerView the subclass found at slot 1. The field is final, so it cannot be
   * swapped for another view later.
   */
  protected LayoutFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFont = rvFont;
  }

  @NonNull
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFontBinding bind(@NonNull View view) {
    // Wraps a root that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFontBinding>inflateInternal(inflater, R.layout.layout_font, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<LayoutFontBinding>inflateInternal(inflater, R.layout.layout_font, null, false, component);
  }

  @Deprecated
  public static LayoutFontBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_font; the mapper checks its tag.
    return (LayoutFontBinding)bind(component, view, R.layout.layout_font);
  }
}
