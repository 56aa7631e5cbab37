/*
 * Holds references to the views of the first bottom permission-request layout: a title, two step
 * labels, two request views, three images, a guideline, and an ad area made of a FrameLayout and a
 * TemplateViewMultiAds. Static inflate overloads create the tree from
 * R.layout.dialog_bottom_request_permission_style_1, and the bind overloads wrap a tree that
 * already exists. Overloads that take no component fetch DataBindingUtil's default component and
 * forward it to the deprecated overloads, which call ViewDataBinding. The concrete subclass fills
 * every field once, through the protected constructor.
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

public abstract class DialogBottomRequestPermissionStyle1Binding extends ViewDataBinding {
  @NonNull
  public final View btnRequestCameraVideo;

  @NonNull
  public final View btnRequestStorage;

  /**
   * The ad template is held here only as a view reference; this class does nothing with ads
   * itself.
   */
  @NonNull
  public final TemplateViewMultiAds frAds;

  @NonNull
  public final FrameLayout frameLayoutAds;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imAccessibility;

  @NonNull
  public final ImageView imPermission;

  @NonNull
  public final ImageView imPhone;

  @NonNull
  public final AppCompatTextView tvStep1;

  @NonNull
  public final AppCompatTextView tvStep2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes eleven views in a fixed order that the subclass follows when it maps array slots to
   * arguments. btnRequestCameraVideo and btnRequestStorage are both plain View, so swapping them
   * would compile but wire the wrong view.
   */
  protected DialogBottomRequestPermissionStyle1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnRequestCameraVideo, View btnRequestStorage,
      TemplateViewMultiAds frAds, FrameLayout frameLayoutAds, Guideline guideline,
      ImageView imAccessibility, ImageView imPermission, ImageView imPhone,
      AppCompatTextView tvStep1, AppCompatTextView tvStep2, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRequestCameraVideo = btnRequestCameraVideo;
    this.btnRequestStorage = btnRequestStorage;
    this.frAds = frAds;
    this.frameLayoutAds = frameLayoutAds;
    this.guideline = guideline;
    this.imAccessibility = imAccessibility;
    this.imPermission = imPermission;
    this.imPhone = imPhone;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogBottomRequestPermissionStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRequestPermissionStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomRequestPermissionStyle1Binding>inflateInternal(inflater, R.layout.dialog_bottom_request_permission_style_1, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomRequestPermissionStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRequestPermissionStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach give the caller a detached root to place itself.
    return ViewDataBinding.<DialogBottomRequestPermissionStyle1Binding>inflateInternal(inflater, R.layout.dialog_bottom_request_permission_style_1, null, false, component);
  }

  public static DialogBottomRequestPermissionStyle1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomRequestPermissionStyle1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general binding found for the view to this layout's type.
    return (DialogBottomRequestPermissionStyle1Binding)bind(component, view, R.layout.dialog_bottom_request_permission_style_1);
  }
}
