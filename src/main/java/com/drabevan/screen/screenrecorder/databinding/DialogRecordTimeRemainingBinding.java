/*
 * Holds fixed references to the remaining-time dialog's close ImageView, its CircularProgressView
 * and two text views, and offers the static factory methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_record_time_remaining, which inflates the
 * layout and builds the concrete subclass. bind instead wraps a tree that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CircularProgressView;

/**
 * Typed holder for the views of R.layout.dialog_record_time_remaining. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogRecordTimeRemainingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CircularProgressView progressCircular;

  @NonNull
  public final TextView tvRemoveRemainTime;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to; the views are
   * stored in final fields and never reassigned.
   */
  protected DialogRecordTimeRemainingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, CircularProgressView progressCircular,
      TextView tvRemoveRemainTime, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.progressCircular = progressCircular;
    this.tvRemoveRemainTime = tvRemoveRemainTime;
    this.tvTime = tvTime;
  }

  @NonNull
  public static DialogRecordTimeRemainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters, and
    // root may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordTimeRemainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object and handed to inflateInternal unchanged.
    return ViewDataBinding.<DialogRecordTimeRemainingBinding>inflateInternal(inflater, R.layout.dialog_record_time_remaining, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordTimeRemainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRecordTimeRemainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so getRoot() must be placed into a window or container by the
    // caller.
    return ViewDataBinding.<DialogRecordTimeRemainingBinding>inflateInternal(inflater, R.layout.dialog_record_time_remaining, null, false, component);
  }

  public static DialogRecordTimeRemainingBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not supply one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRecordTimeRemainingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of dialog_record_time_remaining; the layout id tells
    // the library which binding class to create.
    return (DialogRecordTimeRemainingBinding)bind(component, view, R.layout.dialog_record_time_remaining);
  }
}
