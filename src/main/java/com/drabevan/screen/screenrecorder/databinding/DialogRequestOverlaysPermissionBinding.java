/*
 * Declares typed fields for three TextViews of the overlays-permission dialog, plus static
 * factories that create a binding for R.layout.dialog_request_overlays_permission. The inflate
 * overloads go through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is
 * already inflated. The overloads without a component forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). The concrete subclass looks the views up and passes them
 * in through the protected constructor.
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
 * Typed holder for the views of R.layout.dialog_request_overlays_permission. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogRequestOverlaysPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views the subclass has already found; _localFieldCount is the number of observed fields,
   * and the subclass passes 0.
   */
  protected DialogRequestOverlaysPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAccept, TextView tvDecline, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccept = tvAccept;
    this.tvDecline = tvDecline;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRequestOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRequestOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRequestOverlaysPermissionBinding>inflateInternal(inflater, R.layout.dialog_request_overlays_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRequestOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRequestOverlaysPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params declared on the dialog's root view have no
    // container to be resolved against.
    return ViewDataBinding.<DialogRequestOverlaysPermissionBinding>inflateInternal(inflater, R.layout.dialog_request_overlays_permission, null, false, component);
  }

  public static DialogRequestOverlaysPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRequestOverlaysPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from this layout, because the layout id
    // decides which binding class bind builds.
    return (DialogRequestOverlaysPermissionBinding)bind(component, view, R.layout.dialog_request_overlays_permission);
  }
}
