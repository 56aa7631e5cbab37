/*
 * Exposes five views of layout_camera_tool as final fields that the constructor sets once: three
 * ImageViews, a CustomPreviewView and a ConstraintLayout. The static inflate overloads pass
 * R.layout.layout_camera_tool to ViewDataBinding.inflateInternal and return the binding built for
 * it. bind wraps a tree that is already inflated and must come from this layout. The overloads
 * without a component fill in DataBindingUtil's default component and call the deprecated explicit
 * forms.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.utils.view.CustomPreviewView;

/**
 * Typed holder for the views of R.layout.layout_camera_tool. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class LayoutCameraToolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnDirectionCamera;

  @NonNull
  public final ImageView btnRemoveCamera;

  @NonNull
  public final ImageView btnResizeCamera;

  /**
   * Typed as the project's CustomPreviewView, so callers can use that class's own methods without
   * a cast.
   */
  @NonNull
  public final CustomPreviewView camera;

  @NonNull
  public final ConstraintLayout viewManageCamera;

  /**
   * The three ImageView parameters come first and are positional. Swapping two of them still
   * compiles but points the fields at the wrong buttons.
   */
  protected LayoutCameraToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnDirectionCamera, ImageView btnRemoveCamera, ImageView btnResizeCamera,
      CustomPreviewView camera, ConstraintLayout viewManageCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDirectionCamera = btnDirectionCamera;
    this.btnRemoveCamera = btnRemoveCamera;
    this.btnResizeCamera = btnResizeCamera;
    this.camera = camera;
    this.viewManageCamera = viewManageCamera;
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot decides whether the
   * view is added to root too.
   */
  @NonNull
  public static LayoutCameraToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCameraToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCameraToolBinding>inflateInternal(inflater, R.layout.layout_camera_tool, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() to a container.
   */
  @NonNull
  public static LayoutCameraToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCameraToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCameraToolBinding>inflateInternal(inflater, R.layout.layout_camera_tool, null, false, component);
  }

  public static LayoutCameraToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCameraToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses R.layout.layout_camera_tool, so view must be the root of that layout for the
    // cast to succeed.
    return (LayoutCameraToolBinding)bind(component, view, R.layout.layout_camera_tool);
  }
}
