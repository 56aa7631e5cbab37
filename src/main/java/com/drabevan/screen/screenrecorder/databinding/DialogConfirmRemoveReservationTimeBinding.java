/*
 * Exposes the two TextViews of R.layout.dialog_confirm_remove_reservation_time, tvAccept and
 * tvDecline, as public final fields. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view. Overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * variants.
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
 * Typed holder for the views of R.layout.dialog_confirm_remove_reservation_time. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogConfirmRemoveReservationTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  /**
   * DialogConfirmRemoveReservationTimeBindingImpl passes slot 2 (tv_accept) first and slot 1
   * (tv_decline) second, following this parameter order.
   */
  protected DialogConfirmRemoveReservationTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvAccept, TextView tvDecline) {
    // The local field count is passed through. The Impl uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAccept = tvAccept;
    this.tvDecline = tvDecline;
  }

  @NonNull
  public static DialogConfirmRemoveReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRemoveReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Data binding inflates the layout and builds the binding registered for it.
    return ViewDataBinding.<DialogConfirmRemoveReservationTimeBinding>inflateInternal(inflater, R.layout.dialog_confirm_remove_reservation_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmRemoveReservationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload below to inflate without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmRemoveReservationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<DialogConfirmRemoveReservationTimeBinding>inflateInternal(inflater, R.layout.dialog_confirm_remove_reservation_time, null, false, component);
  }

  public static DialogConfirmRemoveReservationTimeBinding bind(@NonNull View view) {
    // The view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmRemoveReservationTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding class to create, and the result is cast to
    // this type.
    return (DialogConfirmRemoveReservationTimeBinding)bind(component, view, R.layout.dialog_confirm_remove_reservation_time);
  }
}
