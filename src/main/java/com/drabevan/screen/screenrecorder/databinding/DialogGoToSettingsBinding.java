/*
 * Holds a fixed reference to the go-to-settings dialog's tvOpen text view and the static entry
 * points that produce the binding. The inflate overloads pass R.layout.dialog_go_to_settings to
 * ViewDataBinding.inflateInternal, which inflates the layout and builds the concrete subclass.
 * bind wraps a tree that is already inflated. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Typed holder for the views of R.layout.dialog_go_to_settings. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogGoToSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOpen;

  /**
   * The Impl passes 0 for _localFieldCount, since it observes nothing.
   */
  protected DialogGoToSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOpen = tvOpen;
  }

  @NonNull
  public static DialogGoToSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree joins root or root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGoToSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGoToSettingsBinding>inflateInternal(inflater, R.layout.dialog_go_to_settings, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoToSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGoToSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to its window or container.
    return ViewDataBinding.<DialogGoToSettingsBinding>inflateInternal(inflater, R.layout.dialog_go_to_settings, null, false, component);
  }

  public static DialogGoToSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoToSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of dialog_go_to_settings; the layout id selects
    // the matching binding class.
    return (DialogGoToSettingsBinding)bind(component, view, R.layout.dialog_go_to_settings);
  }
}
