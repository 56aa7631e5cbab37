/*
 * Holds the two views of the layout_support_record layout, with static inflate and bind entry
 * points. Every overload funnels into ViewDataBinding with this layout id. ViewDataBinding
 * constructs the concrete subclass, which passes both views to the protected constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public abstract class LayoutSupportRecordBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself. The subclass fills it from slot 0, so there is no
   * separate private root field.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final View viewBg;

  /**
   * Sets both fields exactly once; each is final and annotated non-null.
   */
  protected LayoutSupportRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.viewBg = viewBg;
  }

  /**
   * Supplies the default DataBindingComponent and defers to the deprecated overload that takes
   * one.
   */
  @NonNull
  public static LayoutSupportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and never attaches the result.
   */
  @NonNull
  public static LayoutSupportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSupportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSupportRecordBinding>inflateInternal(inflater, R.layout.layout_support_record, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSupportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSupportRecordBinding>inflateInternal(inflater, R.layout.layout_support_record, null, false, component);
  }

  /**
   * For a view tree that is already inflated; the view should be this layout's root.
   */
  public static LayoutSupportRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSupportRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binder found for R.layout.layout_support_record to this type.
    return (LayoutSupportRecordBinding)bind(component, view, R.layout.layout_support_record);
  }
}
