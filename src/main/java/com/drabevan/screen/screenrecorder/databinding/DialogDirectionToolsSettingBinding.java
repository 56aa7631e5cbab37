/*
 * Holds fixed references to the direction dialog's three radio buttons, three companion views and
 * cancel text, plus the static entry points that create or recover such a binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.dialog_direction_tools_setting,
 * which inflates the layout and builds the concrete subclass. bind instead wraps a view tree that
 * is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so callers normally use the short forms.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.dialog_direction_tools_setting. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogDirectionToolsSettingBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbHorizontal;

  @NonNull
  public final RadioButton rbVertical;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View vAuto;

  @NonNull
  public final View vHorizontal;

  @NonNull
  public final View vVertical;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass listens to; the
   * Impl passes 0. Because the fields are final, the view references cannot change after
   * construction.
   */
  protected DialogDirectionToolsSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbAuto, RadioButton rbHorizontal, RadioButton rbVertical,
      TextView tvCancel, View vAuto, View vHorizontal, View vVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbAuto = rbAuto;
    this.rbHorizontal = rbHorizontal;
    this.rbVertical = rbVertical;
    this.tvCancel = tvCancel;
    this.vAuto = vAuto;
    this.vHorizontal = vHorizontal;
    this.vVertical = vVertical;
  }

  @NonNull
  public static DialogDirectionToolsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDirectionToolsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here and handed through unchanged; the inflated root must
    // belong to this layout for the returned cast to hold.
    return ViewDataBinding.<DialogDirectionToolsSettingBinding>inflateInternal(inflater, R.layout.dialog_direction_tools_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDirectionToolsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogDirectionToolsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place getRoot() into a
    // dialog or container itself.
    return ViewDataBinding.<DialogDirectionToolsSettingBinding>inflateInternal(inflater, R.layout.dialog_direction_tools_setting, null, false, component);
  }

  public static DialogDirectionToolsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDirectionToolsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build; the cast assumes view is the
    // root of this layout.
    return (DialogDirectionToolsSettingBinding)bind(component, view, R.layout.dialog_direction_tools_setting);
  }
}
