/*
 * Declares typed, final handles to the views of the layout_select_color_and_size_draw layout, plus
 * the static entry points that produce them. Callers either inflate the layout through an inflate
 * overload or wrap an already inflated view tree with bind. Both routes end in ViewDataBinding
 * with this layout id, which builds the concrete subclass. That subclass resolves the views and
 * fills these fields once through the protected constructor. This class holds no other state and
 * binds no data itself.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.LinePathView;

public abstract class LayoutSelectColorAndSizeDrawBinding extends ViewDataBinding {
  /**
   * Container filled by the subclass from the view whose id, ctl_draw, is mapped to slot 1.
   */
  @NonNull
  public final ConstraintLayout ctlDraw;

  /**
   * The eight color-named ImageViews that start here pair by name with the eight view*Color fields
   * below. Each is final and non-null once constructed.
   */
  @NonNull
  public final ImageView ivCheckBlack;

  @NonNull
  public final ImageView ivCheckBlue;

  @NonNull
  public final ImageView ivCheckGreen;

  @NonNull
  public final ImageView ivCheckMagenta;

  @NonNull
  public final ImageView ivCheckPurple;

  @NonNull
  public final ImageView ivCheckRed;

  @NonNull
  public final ImageView ivCheckWhite;

  @NonNull
  public final ImageView ivCheckYellow;

  /**
   * Like the other fields, it is only a reference; this class attaches no click handling to it.
   */
  @NonNull
  public final ImageView ivClose2;

  /**
   * LinePathView from the project's ui.custom package; the binding only holds the reference and
   * does not configure it.
   */
  @NonNull
  public final LinePathView previewLine;

  /**
   * No listener or range is set by this class; whoever holds the binding must attach them.
   */
  @NonNull
  public final SeekBar seekbarBrushSize;

  /**
   * The two arrow views are typed as plain View, so callers get only base View methods without a
   * cast.
   */
  @NonNull
  public final View viewArrowBottom;

  @NonNull
  public final View viewArrowTop;

  /**
   * One plain View per color; together with the ivCheck fields they form eight name-matched pairs.
   */
  @NonNull
  public final View viewBlackColor;

  @NonNull
  public final View viewBlueColor;

  @NonNull
  public final View viewGreenColor;

  @NonNull
  public final View viewMagentaColor;

  @NonNull
  public final View viewPurpleColor;

  @NonNull
  public final View viewRedColor;

  @NonNull
  public final View viewWhiteColor;

  @NonNull
  public final View viewYellowColor;

  /**
   * Receives every view already resolved and cast by the subclass. The arguments are in
   * alphabetical order of field name, not slot order. A new view must therefore be added at the
   * same position in both this constructor and the subclass call.
   */
  protected LayoutSelectColorAndSizeDrawBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctlDraw, ImageView ivCheckBlack, ImageView ivCheckBlue,
      ImageView ivCheckGreen, ImageView ivCheckMagenta, ImageView ivCheckPurple,
      ImageView ivCheckRed, ImageView ivCheckWhite, ImageView ivCheckYellow, ImageView ivClose2,
      LinePathView previewLine, SeekBar seekbarBrushSize, View viewArrowBottom, View viewArrowTop,
      View viewBlackColor, View viewBlueColor, View viewGreenColor, View viewMagentaColor,
      View viewPurpleColor, View viewRedColor, View viewWhiteColor, View viewYellowColor) {
    // The local field count tells ViewDataBinding how many observable fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlDraw = ctlDraw;
    this.ivCheckBlack = ivCheckBlack;
    this.ivCheckBlue = ivCheckBlue;
    this.ivCheckGreen = ivCheckGreen;
    this.ivCheckMagenta = ivCheckMagenta;
    this.ivCheckPurple = ivCheckPurple;
    this.ivCheckRed = ivCheckRed;
    this.ivCheckWhite = ivCheckWhite;
    this.ivCheckYellow = ivCheckYellow;
    this.ivClose2 = ivClose2;
    this.previewLine = previewLine;
    this.seekbarBrushSize = seekbarBrushSize;
    this.viewArrowBottom = viewArrowBottom;
    this.viewArrowTop = viewArrowTop;
    this.viewBlackColor = viewBlackColor;
    this.viewBlueColor = viewBlueColor;
    this.viewGreenColor = viewGreenColor;
    this.viewMagentaColor = viewMagentaColor;
    this.viewPurpleColor = viewPurpleColor;
    this.viewRedColor = viewRedColor;
    this.viewWhiteColor = viewWhiteColor;
    this.viewYellowColor = viewYellowColor;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false the parent only supplies
   * layout params and the view is not added to it.
   */
  @NonNull
  public static LayoutSelectColorAndSizeDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so no parent layout params are applied to the root view and it is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutSelectColorAndSizeDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component; the non-deprecated inflate overloads end here or
   * in the next overload.
   */
  @Deprecated
  @NonNull
  public static LayoutSelectColorAndSizeDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectColorAndSizeDrawBinding>inflateInternal(inflater, R.layout.layout_select_color_and_size_draw, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSelectColorAndSizeDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSelectColorAndSizeDrawBinding>inflateInternal(inflater, R.layout.layout_select_color_and_size_draw, null, false, component);
  }

  /**
   * Wraps a view tree that was inflated by other means; the view should be the root of this
   * layout.
   */
  public static LayoutSelectColorAndSizeDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSelectColorAndSizeDrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so it relies on the binder returned for this layout id being this type.
    return (LayoutSelectColorAndSizeDrawBinding)bind(component, view, R.layout.layout_select_color_and_size_draw);
  }
}
