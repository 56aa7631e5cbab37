/*
 * Holds the two views of fragment_sound_setting as final fields, one of them a
 * CustomSoundSettingView, and offers the inflate and bind paths for that layout. Inflation goes
 * through inflateInternal and binding goes through the base bind, both with
 * R.layout.fragment_sound_setting. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). FragmentSoundSettingBindingImpl passes in the views found
 * in the inflated tree.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CustomSoundSettingView;

/**
 * Binding for fragment_sound_setting: a back button and the sound setting view.
 */
public abstract class FragmentSoundSettingBinding extends ViewDataBinding {
  /**
   * Typed as CustomSoundSettingView, so callers reach its own methods without a cast. It is filled
   * from slot 2.
   */
  @NonNull
  public final CustomSoundSettingView cvSound;

  @NonNull
  public final ImageView ivBack;

  protected FragmentSoundSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomSoundSettingView cvSound, ImageView ivBack) {
    // FragmentSoundSettingBindingImpl passes 0 local fields, so no observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSound = cvSound;
    this.ivBack = ivBack;
  }

  @NonNull
  public static FragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root at once when attachToRoot is true, and returns the binding either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSoundSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSoundSettingBinding>inflateInternal(inflater, R.layout.fragment_sound_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSoundSettingBinding>inflateInternal(inflater, R.layout.fragment_sound_setting, null, false, component);
  }

  @Deprecated
  public static FragmentSoundSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_sound_setting; the mapper checks its tag.
    return (FragmentSoundSettingBinding)bind(component, view, R.layout.fragment_sound_setting);
  }
}
