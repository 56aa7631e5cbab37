/*
 * Exposes each view of R.layout.dialog_bottom_request_permission_style_3 as a public final field,
 * so callers reach the views without findViewById. The static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already
 * inflated. The subclass constructor supplies the views. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), so every path ends in the deprecated
 * variant that takes a component.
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

import com.drabevan.screen.screenrecorder.R;
import com.google.android.ads.nativetemplates.TemplateViewMultiAds;

/**
 * Typed holder for the views of R.layout.dialog_bottom_request_permission_style_3. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogBottomRequestPermissionStyle3Binding extends ViewDataBinding {
  @NonNull
  public final View btnRequestCameraVideo;

  @NonNull
  public final View btnRequestStorage;

  /**
   * Declared as the ad template view type, so callers can use that view's own API without a cast.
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
  public final AppCompatTextView tvStep1;

  @NonNull
  public final AppCompatTextView tvStep2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical order of field name.
   * DialogBottomRequestPermissionStyle3BindingImpl passes its slots in this same order, for
   * example slot 5 first for btnRequestCameraVideo. Adding or reordering a parameter changes that
   * call too.
   */
  protected DialogBottomRequestPermissionStyle3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnRequestCameraVideo, View btnRequestStorage,
      TemplateViewMultiAds frAds, FrameLayout frameLayoutAds, Guideline guideline,
      ImageView imAccessibility, ImageView imPermission, AppCompatTextView tvStep1,
      AppCompatTextView tvStep2, TextView tvTitle) {
    // The local field count goes to ViewDataBinding, which sizes its observer storage from it. The
    // Impl passes 0.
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

  /**
   * With attachToRoot false and a non-null root, the root supplies layout parameters but is not
   * given the new view as a child. The call forwards to the four-argument overload with the
   * default component.
   */
  @NonNull
  public static DialogBottomRequestPermissionStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRequestPermissionStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding and returns the binding created for
    // it, already cast to this type.
    return ViewDataBinding.<DialogBottomRequestPermissionStyle3Binding>inflateInternal(inflater, R.layout.dialog_bottom_request_permission_style_3, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomRequestPermissionStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    // For inflation with no parent. It forwards to the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomRequestPermissionStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the view is inflated detached, without layout parameters from
    // any parent.
    return ViewDataBinding.<DialogBottomRequestPermissionStyle3Binding>inflateInternal(inflater, R.layout.dialog_bottom_request_permission_style_3, null, false, component);
  }

  /**
   * Meant for a view whose root was inflated from this same layout, such as one inflated without a
   * binding.
   */
  public static DialogBottomRequestPermissionStyle3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomRequestPermissionStyle3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets data binding choose which binding class to construct for the view. The
    // result is cast to this type.
    return (DialogBottomRequestPermissionStyle3Binding)bind(component, view, R.layout.dialog_bottom_request_permission_style_3);
  }
}
