/*
 * Exposes the views of R.layout.layout_draw as final typed fields: a DrawingView canvas, two
 * color-and-size panels, a function container and a set of tool image controls. Instances come
 * only from the static inflate and bind overloads, which forward to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout_draw id; the framework
 * then builds the concrete subclass and passes in the views it found. Overloads that omit a
 * component use DataBindingUtil.getDefaultComponent(). Each field is assigned once in the
 * constructor and never changed after.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CustomEditColorAndSizeView;
import com.drabevan.screen.screenrecorder.ui.custom.draw.DrawingView;

public abstract class LayoutDrawBinding extends ViewDataBinding {
  /**
   * ctlDraw and ctlDraw2 share a type and differ only by id, so swapping the two ids in the layout
   * swaps which panel each field refers to.
   */
  @NonNull
  public final CustomEditColorAndSizeView ctlDraw;

  @NonNull
  public final CustomEditColorAndSizeView ctlDraw2;

  @NonNull
  public final ConstraintLayout ctlFunction;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivBrush;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDraw;

  @NonNull
  public final ImageView ivEraser;

  @NonNull
  public final ImageView ivRectangle;

  /**
   * Typed as AppCompatImageView, unlike the other image fields, so the view with this id in the
   * layout must be that class or a subclass or the subclass constructor's cast fails.
   */
  @NonNull
  public final AppCompatImageView ivRollback;

  @NonNull
  public final View viewContainer;

  /**
   * Parameters arrive in alphabetical field order, from ctlDraw to viewContainer, not in layout
   * order; a subclass must put each view in its matching slot, and since many share ImageView a
   * swapped pair would still compile.
   */
  protected LayoutDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomEditColorAndSizeView ctlDraw, CustomEditColorAndSizeView ctlDraw2,
      ConstraintLayout ctlFunction, DrawingView drawingView, ImageView ivArrow, ImageView ivBlur,
      ImageView ivBrush, ImageView ivCamera, ImageView ivCircle, ImageView ivClose,
      ImageView ivDraw, ImageView ivEraser, ImageView ivRectangle, AppCompatImageView ivRollback,
      View viewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlDraw = ctlDraw;
    this.ctlDraw2 = ctlDraw2;
    this.ctlFunction = ctlFunction;
    this.drawingView = drawingView;
    this.ivArrow = ivArrow;
    this.ivBlur = ivBlur;
    this.ivBrush = ivBrush;
    this.ivCamera = ivCamera;
    this.ivCircle = ivCircle;
    this.ivClose = ivClose;
    this.ivDraw = ivDraw;
    this.ivEraser = ivEraser;
    this.ivRectangle = ivRectangle;
    this.ivRollback = ivRollback;
    this.viewContainer = viewContainer;
  }

  @NonNull
  public static LayoutDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the layout_draw id; the root is attached to the given
    // parent only when attachToRoot is true.
    return ViewDataBinding.<LayoutDrawBinding>inflateInternal(inflater, R.layout.layout_draw, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDrawBinding>inflateInternal(inflater, R.layout.layout_draw, null, false, component);
  }

  public static LayoutDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose tree came from layout_draw, since the layout id picks
    // the binding class.
    return (LayoutDrawBinding)bind(component, view, R.layout.layout_draw);
  }
}
