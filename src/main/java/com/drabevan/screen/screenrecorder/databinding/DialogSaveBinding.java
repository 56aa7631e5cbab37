/*
 * Declares four TextView fields for the save dialog layout and the static factories that inflate
 * or bind R.layout.dialog_save. The inflate overloads call ViewDataBinding.inflateInternal. The
 * bind overloads call ViewDataBinding.bind, which picks DialogSaveBindingImpl by layout id. The
 * shorter overloads forward with DataBindingUtil.getDefaultComponent() as the component.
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
 * Typed holder for the views of R.layout.dialog_save. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogSaveBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentDialog;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvTitleDialog;

  /**
   * Parameters follow field order, not slot order; the subclass passes slot 3 as tvCancel and slot
   * 1 as tvTitleDialog.
   */
  protected DialogSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvContentDialog, TextView tvDelete, TextView tvTitleDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvContentDialog = tvContentDialog;
    this.tvDelete = tvDelete;
    this.tvTitleDialog = tvTitleDialog;
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated dialog view is added to root, and the binding's root
    // is still that dialog view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSaveBinding>inflateInternal(inflater, R.layout.dialog_save, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the dialog's root layout params are ignored until a parent attaches the
    // view.
    return ViewDataBinding.<DialogSaveBinding>inflateInternal(inflater, R.layout.dialog_save, null, false, component);
  }

  public static DialogSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from a different layout cannot be cast here, so pass the root of a dialog_save
    // hierarchy.
    return (DialogSaveBinding)bind(component, view, R.layout.dialog_save);
  }
}
