/*
 * Holds the colour RecyclerView, size SeekBar and TabLayout of layout_brush as final fields that
 * the constructor sets once. The inflate overloads send R.layout.layout_brush to
 * ViewDataBinding.inflateInternal, and bind wraps a tree that is already inflated. Overloads
 * without a component substitute DataBindingUtil's default component and delegate to the
 * deprecated explicit forms. No listeners or data are attached to these views here, so callers
 * configure them after inflating.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout_brush, the brush tool: the tabs of brush kinds, the size bar and the colour
 * grid.
 */
public abstract class LayoutBrushBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final SeekBar skSize;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Argument order is rvColor, then skSize, then tabLayout, and every caller of this constructor
   * must pass views in that order.
   */
  protected LayoutBrushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvColor, SeekBar skSize, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvColor = rvColor;
    this.skSize = skSize;
    this.tabLayout = tabLayout;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new view is added to
   * root as well.
   */
  @NonNull
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the caller must add the detached getRoot() to a container.
   */
  @NonNull
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBrushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the explicit-component form that the three-argument inflate overload ends in.
   */
  @NonNull
  @Deprecated
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBrushBinding>inflateInternal(inflater, R.layout.layout_brush, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, using the given component.
   */
  @NonNull
  @Deprecated
  public static LayoutBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBrushBinding>inflateInternal(inflater, R.layout.layout_brush, null, false, component);
  }

  @Deprecated
  public static LayoutBrushBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_brush; the mapper checks its tag.
    return (LayoutBrushBinding)bind(component, view, R.layout.layout_brush);
  }
}
