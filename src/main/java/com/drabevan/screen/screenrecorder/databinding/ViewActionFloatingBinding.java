/*
 * Exposes six views of the view_action_floating layout as final fields, with inflate and bind
 * factories that obtain an instance through ViewDataBinding. Both paths pass
 * R.layout.view_action_floating so the matching subclass is built. That subclass resolves the
 * views and hands them to the protected constructor. The root view is not among the public fields.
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

public abstract class ViewActionFloatingBinding extends ViewDataBinding {
  /**
   * The four ImageViews are plain references; this class attaches no click handling to them.
   */
  @NonNull
  public final ImageView imBrush;

  @NonNull
  public final ImageView imCamera;

  @NonNull
  public final ImageView imRecord;

  @NonNull
  public final ImageView imVideo;

  /**
   * Project CircularProgressView; the binding never sets its progress.
   */
  @NonNull
  public final CircularProgressView progressCircular;

  /**
   * The binding never writes to this TextView, because no expressions are bound.
   */
  @NonNull
  public final TextView tvNumberStorage;

  /**
   * Parameters come in alphabetical order of field name, while the subclass takes them from
   * unrelated slot numbers.
   */
  protected ViewActionFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imBrush, ImageView imCamera, ImageView imRecord, ImageView imVideo,
      CircularProgressView progressCircular, TextView tvNumberStorage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBrush = imBrush;
    this.imCamera = imCamera;
    this.imRecord = imRecord;
    this.imVideo = imVideo;
    this.progressCircular = progressCircular;
    this.tvNumberStorage = tvNumberStorage;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated root is added to root.
   */
  @NonNull
  public static ViewActionFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and no attachment, the caller must add the returned root view somewhere itself.
   */
  @NonNull
  public static ViewActionFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewActionFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewActionFloatingBinding>inflateInternal(inflater, R.layout.view_action_floating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewActionFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewActionFloatingBinding>inflateInternal(inflater, R.layout.view_action_floating, null, false, component);
  }

  /**
   * Expects the root of an already inflated view_action_floating layout.
   */
  public static ViewActionFloatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewActionFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binder returned for this layout id to this type.
    return (ViewActionFloatingBinding)bind(component, view, R.layout.view_action_floating);
  }
}
