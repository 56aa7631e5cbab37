/*
 * Holds direct references to the views of the dialog_access_permission layout and offers static
 * ways to get them. The inflate overloads build a new view tree from that layout, and the bind
 * overloads wrap a tree that already exists. Overloads without a component fetch DataBindingUtil's
 * default component and forward it to the deprecated overloads, which do the work through
 * ViewDataBinding with R.layout.dialog_access_permission. The concrete subclass supplies every
 * view through the protected constructor.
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

public abstract class DialogAccessPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvContentDialog;

  @NonNull
  public final TextView tvTitleDialog;

  @NonNull
  public final View view12;

  /**
   * Stores each view once at construction; the fields are final, so a binding points at the same
   * views for its whole life.
   */
  protected DialogAccessPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAllow, TextView tvContentDialog, TextView tvTitleDialog, View view12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllow = tvAllow;
    this.tvContentDialog = tvContentDialog;
    this.tvTitleDialog = tvTitleDialog;
    this.view12 = view12;
  }

  @NonNull
  public static DialogAccessPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAccessPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccessPermissionBinding>inflateInternal(inflater, R.layout.dialog_access_permission, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccessPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAccessPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attach, the returned root is detached, and the caller must
    // add it to a container.
    return ViewDataBinding.<DialogAccessPermissionBinding>inflateInternal(inflater, R.layout.dialog_access_permission, null, false, component);
  }

  public static DialogAccessPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccessPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id along with the view; the cast narrows the general binding that comes
    // back to this type.
    return (DialogAccessPermissionBinding)bind(component, view, R.layout.dialog_access_permission);
  }
}
