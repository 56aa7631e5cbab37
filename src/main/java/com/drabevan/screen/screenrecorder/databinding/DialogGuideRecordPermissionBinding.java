/*
 * Holds fixed references to the permission-guide dialog's content text, OK text and background
 * LinearLayout, plus the static factory methods. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.dialog_guide_record_permission, which inflates the
 * layout and builds the concrete subclass. bind wraps an already inflated tree instead. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated forms.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.dialog_guide_record_permission. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogGuideRecordPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final LinearLayout viewBackground;

  /**
   * The Impl passes 0 as _localFieldCount and supplies each view already cast to the declared
   * type.
   */
  protected DialogGuideRecordPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvContent, TextView tvOk, LinearLayout viewBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static DialogGuideRecordPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuideRecordPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through untouched to inflateInternal as an Object.
    return ViewDataBinding.<DialogGuideRecordPermissionBinding>inflateInternal(inflater, R.layout.dialog_guide_record_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuideRecordPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuideRecordPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller must insert getRoot() somewhere for the views
    // to show.
    return ViewDataBinding.<DialogGuideRecordPermissionBinding>inflateInternal(inflater, R.layout.dialog_guide_record_permission, null, false, component);
  }

  public static DialogGuideRecordPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuideRecordPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of dialog_guide_record_permission; the cast assumes the library
    // builds this binding type for that layout id.
    return (DialogGuideRecordPermissionBinding)bind(component, view, R.layout.dialog_guide_record_permission);
  }
}
