/*
 * Holds the CustomSoundSettingView of bottom_sheet_sound_settings as cvRoot and provides static
 * ways to obtain a binding for that layout. Overloads without a component pass DataBindingUtil's
 * default component on to deprecated overloads. Those call ViewDataBinding.inflateInternal or bind
 * with R.layout.bottom_sheet_sound_settings. The Impl subclass then finds the view and calls the
 * protected constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CustomSoundSettingView;

/**
 * Typed holder for the views of R.layout.bottom_sheet_sound_settings. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class BottomSheetSoundSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CustomSoundSettingView cvRoot;

  /**
   * cvRoot arrives already cast by the Impl; _localFieldCount is 0 there since nothing is
   * observed.
   */
  protected BottomSheetSoundSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomSoundSettingView cvRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
  }

  /**
   * With attachToRoot false, root only supplies layout params; the caller adds getRoot() itself.
   */
  @NonNull
  public static BottomSheetSoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetSoundSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_sound_settings, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static BottomSheetSoundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetSoundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetSoundSettingsBinding>inflateInternal(inflater, R.layout.bottom_sheet_sound_settings, null, false, component);
  }

  public static BottomSheetSoundSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind; the view must be the root of an inflated
   * bottom_sheet_sound_settings.
   */
  @Deprecated
  public static BottomSheetSoundSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetSoundSettingsBinding)bind(component, view, R.layout.bottom_sheet_sound_settings);
  }
}
