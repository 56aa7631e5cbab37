/*
 * Holds references to the views of the second bottom permission-request layout and builds them
 * through static factories. It carries the same title, step labels, request views, guideline,
 * accessibility and permission images, and ad area as the first style, but has no phone image, so
 * the two binding types are not interchangeable. The inflate overloads create the tree from
 * R.layout.dialog_bottom_request_permission_style_2 and the bind overloads wrap an existing one.
 * Overloads without a component forward DataBindingUtil's default component to the deprecated
 * ones, which call ViewDataBinding.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateViewMultiAds;
import com.drabevan.screen.screenrecorder.R;

public abstract class DialogBottomRequestPermissionStyle2Binding extends ViewDataBinding {
  @NonNull
  public final View btnRequestCameraVideo;

  @NonNull
  public final View btnRequestStorage;

  @NonNull
  public final TemplateViewMultiAds frAds;

  /**
   * The FrameLayout and the TemplateViewMultiAds in frAds are separate fields; the layout decides
   * which one contains the other, not this class.
   */
  @NonNull
  public final FrameLayout frameLayoutAds;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imAccessibility;

  @NonNull
  public final ImageView imPermission;

  @NonNull
  public final AppCompatTextView tvStep1;

  @NonNull
  public final AppCompatTextView tvStep2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes ten views in a fixed order that the concrete subclass must follow when it passes them
   * in. The two request views share the type View, so swapping them would compile but wire the
   * wrong view.
   */
  protected DialogBottomRequestPermissionStyle2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnRequestCameraVideo, View btnRequestStorage,
      TemplateViewMultiAds frAds, FrameLayout frameLayoutAds, Guideline guideline,
      ImageView imAccessibility, ImageView imPermission, AppCompatTextView tvStep1,
      AppCompatTextView tvStep2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestCameraVideo = btnRequestCameraVideo;
    this.btnRequestStorage = btnRequestStorage;
    this.frAds = frAds;
    this.frameLayoutAds = frameLayoutAds;
    this.guideline = guideline;
    this.imAccessibility = imAccessibility;
    this.imPermission = imPermission;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBottomRequestPermissionStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRequestPermissionStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomRequestPermissionStyle2Binding>inflateInternal(inflater, R.layout.dialog_bottom_request_permission_style_2, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomRequestPermissionStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRequestPermissionStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give a detached root that the caller adds to a container
    // itself.
    return ViewDataBinding.<DialogBottomRequestPermissionStyle2Binding>inflateInternal(inflater, R.layout.dialog_bottom_request_permission_style_2, null, false, component);
  }

  public static DialogBottomRequestPermissionStyle2Binding bind(@NonNull View view) {
    // Forwards DataBindingUtil's default component, so the result is the same as calling the
    // deprecated overload with that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomRequestPermissionStyle2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding for the view to this layout's type.
    return (DialogBottomRequestPermissionStyle2Binding)bind(component, view, R.layout.dialog_bottom_request_permission_style_2);
  }
}
