/*
 * Declares the two TextView fields of the start-in-background permission dialog and the static
 * factories for R.layout.dialog_request_start_in_background_permission. Every inflate path ends in
 * ViewDataBinding.inflateInternal, and every bind path ends in ViewDataBinding.bind, which chooses
 * the concrete class from the layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Instances come only from those factories, because the
 * constructor is protected and the class is abstract.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.dialog_request_start_in_background_permission. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogRequestStartInBackgroundPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvDeny;

  /**
   * Both views come from the subclass's mapBindings lookup, and the field count it passes is 0,
   * since no observable fields are tracked.
   */
  protected DialogRequestStartInBackgroundPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAllow, TextView tvDeny) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllow = tvAllow;
    this.tvDeny = tvDeny;
  }

  @NonNull
  public static DialogRequestStartInBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component chosen here decides which binding adapters a rebind could use. The default
    // component is used unless a caller picks the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRequestStartInBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRequestStartInBackgroundPermissionBinding>inflateInternal(inflater, R.layout.dialog_request_start_in_background_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequestStartInBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRequestStartInBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller decides where to place the
    // returned root view.
    return ViewDataBinding.<DialogRequestStartInBackgroundPermissionBinding>inflateInternal(inflater, R.layout.dialog_request_start_in_background_permission, null, false, component);
  }

  public static DialogRequestStartInBackgroundPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRequestStartInBackgroundPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind built a binding for this layout id, so the view must be the root of a
    // start-in-background permission hierarchy.
    return (DialogRequestStartInBackgroundPermissionBinding)bind(component, view, R.layout.dialog_request_start_in_background_permission);
  }
}
