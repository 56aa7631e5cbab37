/*
 * Declares seventeen view fields for the tools-setting dialog and the static factories for
 * R.layout.dialog_tools_setting. DialogToolsSettingBindingImpl finds each view by id and passes it
 * to the protected constructor, which only stores the fields. The inflate overloads create the
 * view tree through ViewDataBinding.inflateInternal, and the bind overloads wrap one that already
 * exists. The overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CircularProgressView;

/**
 * Typed holder for the views of R.layout.dialog_tools_setting. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogToolsSettingBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout found by id inside the hierarchy, separate from layoutRoot, which is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout ctlRoot;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references at
   * once.
   */
  @NonNull
  public final Group groupTimedRecording;

  @NonNull
  public final ImageView ivBrush;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivTakePhoto;

  /**
   * Filled from slot 0 of the subclass's bindings array, which is the inflated root, so it is the
   * same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Typed as the app's CircularProgressView, so the layout must declare progress_circular with
   * that class or the subclass cast fails.
   */
  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final TextView tvDirectionValue;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvInternalSound;

  @NonNull
  public final TextView tvMicSound;

  @NonNull
  public final TextView tvRegionRecording;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimedRecording;

  /**
   * These three are typed only as View, so any widget type in the layout is accepted for them, and
   * only View methods are available without a cast.
   */
  @NonNull
  public final View viewClickDirection;

  @NonNull
  public final View viewClickSoundSettings;

  @NonNull
  public final View viewClickTimedRecording;

  /**
   * Every parameter is stored without checks, so the subclass must pass each one non-null and in
   * this exact order. Two parameters share the type ConstraintLayout and three share View, so a
   * swap among them would still compile.
   */
  protected DialogToolsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctlRoot, Group groupTimedRecording, ImageView ivBrush, ImageView ivCamera,
      ImageView ivTakePhoto, ConstraintLayout layoutRoot, CircularProgressView progressCircular,
      TextView tvDirectionValue, TextView tvDivider, TextView tvInternalSound, TextView tvMicSound,
      TextView tvRegionRecording, TextView tvTime, TextView tvTimedRecording,
      View viewClickDirection, View viewClickSoundSettings, View viewClickTimedRecording) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctlRoot = ctlRoot;
    this.groupTimedRecording = groupTimedRecording;
    this.ivBrush = ivBrush;
    this.ivCamera = ivCamera;
    this.ivTakePhoto = ivTakePhoto;
    this.layoutRoot = layoutRoot;
    this.progressCircular = progressCircular;
    this.tvDirectionValue = tvDirectionValue;
    this.tvDivider = tvDivider;
    this.tvInternalSound = tvInternalSound;
    this.tvMicSound = tvMicSound;
    this.tvRegionRecording = tvRegionRecording;
    this.tvTime = tvTime;
    this.tvTimedRecording = tvTimedRecording;
    this.viewClickDirection = viewClickDirection;
    this.viewClickSoundSettings = viewClickSoundSettings;
    this.viewClickTimedRecording = viewClickTimedRecording;
  }

  @NonNull
  public static DialogToolsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the dialog's root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogToolsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogToolsSettingBinding>inflateInternal(inflater, R.layout.dialog_tools_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogToolsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogToolsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree, so the caller must add getRoot() to a window or parent.
    return ViewDataBinding.<DialogToolsSettingBinding>inflateInternal(inflater, R.layout.dialog_tools_setting, null, false, component);
  }

  public static DialogToolsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogToolsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_tools_setting hierarchy, because the layout id selects
    // the binding class.
    return (DialogToolsSettingBinding)bind(component, view, R.layout.dialog_tools_setting);
  }
}
