/*
 * Holds ivMain, ivRecording and tvTime from layout_record_floating and gives static factories that
 * inflate that layout or bind an existing root. Each public overload passes
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload. That overload calls
 * ViewDataBinding's inflateInternal or bind with R.layout.layout_record_floating.
 * LayoutRecordFloatingBindingImpl passes the views it finds to the constructor.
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

/**
 * Typed holder for the views of R.layout.layout_record_floating. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class LayoutRecordFloatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivRecording;

  @NonNull
  public final TextView tvTime;

  /**
   * Called with the views the subclass took from slots 1 to 3. The three fields are final and set
   * only here.
   */
  protected LayoutRecordFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMain, ImageView ivRecording, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMain = ivMain;
    this.ivRecording = ivRecording;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutRecordFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true and root is not null, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordFloatingBinding>inflateInternal(inflater, R.layout.layout_record_floating, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRecordFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<LayoutRecordFloatingBinding>inflateInternal(inflater, R.layout.layout_record_floating, null, false, component);
  }

  public static LayoutRecordFloatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and this layout id to ViewDataBinding.bind and casts its result to this
    // type.
    return (LayoutRecordFloatingBinding)bind(component, view, R.layout.layout_record_floating);
  }
}
