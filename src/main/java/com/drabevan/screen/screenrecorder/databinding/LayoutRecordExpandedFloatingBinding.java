/*
 * Declares the data-binding type for a floating layout that repeats the same controls for four
 * placements: top, bottom, left and right. Each placement has a ConstraintLayout container, close,
 * home, setting, start and tool-setting ImageViews, a time TextView and a plain time View, all
 * alongside rllRoot. Instances come from the DataBinding library rather than a constructor call
 * here: bind and inflate ask ViewDataBinding for the binding of
 * R.layout.layout_record_expanded_floating and cast it to this abstract type. The non-deprecated
 * overloads differ from the deprecated ones only by passing DataBindingUtil.getDefaultComponent()
 * as the component.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Abstract, so callers obtain an instance only through the static bind and inflate methods below.
 */
public abstract class LayoutRecordExpandedFloatingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctlRootBottom;

  @NonNull
  public final ConstraintLayout ctlRootLeft;

  @NonNull
  public final ConstraintLayout ctlRootRight;

  @NonNull
  public final ConstraintLayout ctlRootTop;

  @NonNull
  public final ImageView ivCloseBottom;

  @NonNull
  public final ImageView ivCloseLeft;

  @NonNull
  public final ImageView ivCloseRight;

  @NonNull
  public final ImageView ivCloseTop;

  @NonNull
  public final ImageView ivHomeBottom;

  @NonNull
  public final ImageView ivHomeLeft;

  @NonNull
  public final ImageView ivHomeRight;

  @NonNull
  public final ImageView ivHomeTop;

  @NonNull
  public final ImageView ivSettingBottom;

  @NonNull
  public final ImageView ivSettingLeft;

  @NonNull
  public final ImageView ivSettingRight;

  @NonNull
  public final ImageView ivSettingTop;

  @NonNull
  public final ImageView ivStartBottom;

  @NonNull
  public final ImageView ivStartLeft;

  @NonNull
  public final ImageView ivStartRight;

  @NonNull
  public final ImageView ivStartTop;

  @NonNull
  public final ImageView ivToolSettingBottom;

  @NonNull
  public final ImageView ivToolSettingLeft;

  @NonNull
  public final ImageView ivToolSettingRight;

  @NonNull
  public final ImageView ivToolSettingTop;

  @NonNull
  public final RelativeLayout rllRoot;

  @NonNull
  public final TextView tvTimeBottom;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final TextView tvTimeRight;

  @NonNull
  public final TextView tvTimeTop;

  /**
   * Typed as a plain View, so only View methods are available on these four time views without a
   * cast.
   */
  @NonNull
  public final View viewTimeBottom;

  @NonNull
  public final View viewTimeLeft;

  @NonNull
  public final View viewTimeRight;

  @NonNull
  public final View viewTimeTop;

  protected LayoutRecordExpandedFloatingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctlRootBottom, ConstraintLayout ctlRootLeft,
      ConstraintLayout ctlRootRight, ConstraintLayout ctlRootTop, ImageView ivCloseBottom,
      ImageView ivCloseLeft, ImageView ivCloseRight, ImageView ivCloseTop, ImageView ivHomeBottom,
      ImageView ivHomeLeft, ImageView ivHomeRight, ImageView ivHomeTop, ImageView ivSettingBottom,
      ImageView ivSettingLeft, ImageView ivSettingRight, ImageView ivSettingTop,
      ImageView ivStartBottom, ImageView ivStartLeft, ImageView ivStartRight,
      ImageView ivStartTop, ImageView ivToolSettingBottom, ImageView ivToolSettingLeft,
      ImageView ivToolSettingRight, ImageView ivToolSettingTop, RelativeLayout rllRoot,
      TextView tvTimeBottom, TextView tvTimeLeft, TextView tvTimeRight, TextView tvTimeTop,
      View viewTimeBottom, View viewTimeLeft, View viewTimeRight, View viewTimeTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlRootBottom = ctlRootBottom;
    this.ctlRootLeft = ctlRootLeft;
    this.ctlRootRight = ctlRootRight;
    this.ctlRootTop = ctlRootTop;
    this.ivCloseBottom = ivCloseBottom;
    this.ivCloseLeft = ivCloseLeft;
    this.ivCloseRight = ivCloseRight;
    this.ivCloseTop = ivCloseTop;
    this.ivHomeBottom = ivHomeBottom;
    this.ivHomeLeft = ivHomeLeft;
    this.ivHomeRight = ivHomeRight;
    this.ivHomeTop = ivHomeTop;
    this.ivSettingBottom = ivSettingBottom;
    this.ivSettingLeft = ivSettingLeft;
    this.ivSettingRight = ivSettingRight;
    this.ivSettingTop = ivSettingTop;
    this.ivStartBottom = ivStartBottom;
    this.ivStartLeft = ivStartLeft;
    this.ivStartRight = ivStartRight;
    this.ivStartTop = ivStartTop;
    this.ivToolSettingBottom = ivToolSettingBottom;
    this.ivToolSettingLeft = ivToolSettingLeft;
    this.ivToolSettingRight = ivToolSettingRight;
    this.ivToolSettingTop = ivToolSettingTop;
    this.rllRoot = rllRoot;
    this.tvTimeBottom = tvTimeBottom;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeRight = tvTimeRight;
    this.tvTimeTop = tvTimeTop;
    this.viewTimeBottom = viewTimeBottom;
    this.viewTimeLeft = viewTimeLeft;
    this.viewTimeRight = viewTimeRight;
    this.viewTimeTop = viewTimeTop;
  }

  public static LayoutRecordExpandedFloatingBinding bind(@NonNull View view) {
    // Uses whatever component DataBindingUtil.getDefaultComponent returns at call time.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordExpandedFloatingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a ViewDataBinding chosen by layout id, so this cast holds only
    // because the id passed is this class's own layout.
    return (LayoutRecordExpandedFloatingBinding)bind(component, view, R.layout.layout_record_expanded_floating);
  }

  @NonNull
  public static LayoutRecordExpandedFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the caller's root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRecordExpandedFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no root and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordExpandedFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one call. Because root and attachToRoot are passed through,
    // the inflater itself does any attaching, unlike the hand-written addView in plain view
    // bindings.
    return ViewDataBinding.<LayoutRecordExpandedFloatingBinding>inflateInternal(inflater, R.layout.layout_record_expanded_floating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutRecordExpandedFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means nothing is attached and the top view's layout_* attributes get
    // no LayoutParams; the caller must add the view and supply params.
    return ViewDataBinding.<LayoutRecordExpandedFloatingBinding>inflateInternal(inflater, R.layout.layout_record_expanded_floating, null, false, component);
  }
}
