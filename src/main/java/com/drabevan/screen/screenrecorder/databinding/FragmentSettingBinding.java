/*
 * Publishes the 23 views of fragment_setting as final fields, along with the static ways to
 * inflate or bind that layout. The protected constructor takes the views in alphabetical field
 * order and assigns each one to its field once, and FragmentSettingBindingImpl supplies them from
 * numbered slots. Every inflate overload ends in inflateInternal and every bind overload ends in
 * the base bind, both keyed by R.layout.fragment_setting. The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_setting. The view_click rows open the setting pickers, the tv rows show
 * current values or open a screen, and the two groups hide the option that does not apply on this
 * device.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  /**
   * Filled from slot 15, the view with id cb_hide_floating.
   */
  @NonNull
  public final CheckBox cbHideFloating;

  @NonNull
  public final CheckBox cbKeepRecording;

  @NonNull
  public final CheckBox cbShareOneApp;

  /**
   * A ConstraintLayout Group taken from slot 17. Setting its visibility sets the visibility of the
   * views it references.
   */
  @NonNull
  public final Group grKeepRecord;

  /**
   * Taken from slot 19, id gr_share_one_app, and like grKeepRecord it is a Group rather than a
   * single view.
   */
  @NonNull
  public final Group grShareOneApp;

  @NonNull
  public final TextView tvCountDownTime;

  /**
   * Taken from slot 3, between tv_internal_sound in slot 2 and tv_mic_sound in slot 4.
   */
  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvHelpCenter;

  @NonNull
  public final TextView tvInternalSound;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMicSound;

  /**
   * Taken from slot 8, right after view_click_orientation in slot 7.
   */
  @NonNull
  public final TextView tvOrientationConfig;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvRegionRecording;

  @NonNull
  public final TextView tvTimedRecording;

  @NonNull
  public final TextView tvVideoConfig;

  /**
   * The click rows are all LinearLayouts, and this one comes from slot 11, id
   * view_click_count_down.
   */
  @NonNull
  public final LinearLayout viewClickCountDown;

  @NonNull
  public final LinearLayout viewClickOrientation;

  @NonNull
  public final LinearLayout viewClickSoundSettings;

  @NonNull
  public final LinearLayout viewClickVideoSegmentSize;

  @NonNull
  public final LinearLayout viewClickVideoSettings;

  /**
   * The only FrameLayout among the fields, taken from slot 10, just before view_click_count_down
   * in slot 11.
   */
  @NonNull
  public final FrameLayout viewCountdown;

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbHideFloating, CheckBox cbKeepRecording, CheckBox cbShareOneApp, Group grKeepRecord,
      Group grShareOneApp, TextView tvCountDownTime, TextView tvDivider, TextView tvHelpCenter,
      TextView tvInternalSound, TextView tvLanguage, TextView tvMicSound,
      TextView tvOrientationConfig, TextView tvPrivacyPolicy, TextView tvRateApp,
      TextView tvRegionRecording, TextView tvTimedRecording, TextView tvVideoConfig,
      LinearLayout viewClickCountDown, LinearLayout viewClickOrientation,
      LinearLayout viewClickSoundSettings, LinearLayout viewClickVideoSegmentSize,
      LinearLayout viewClickVideoSettings, FrameLayout viewCountdown) {
    // Passes the local field count through unchanged, and FragmentSettingBindingImpl sends 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbHideFloating = cbHideFloating;
    this.cbKeepRecording = cbKeepRecording;
    this.cbShareOneApp = cbShareOneApp;
    this.grKeepRecord = grKeepRecord;
    this.grShareOneApp = grShareOneApp;
    this.tvCountDownTime = tvCountDownTime;
    this.tvDivider = tvDivider;
    this.tvHelpCenter = tvHelpCenter;
    this.tvInternalSound = tvInternalSound;
    this.tvLanguage = tvLanguage;
    this.tvMicSound = tvMicSound;
    this.tvOrientationConfig = tvOrientationConfig;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateApp = tvRateApp;
    this.tvRegionRecording = tvRegionRecording;
    this.tvTimedRecording = tvTimedRecording;
    this.tvVideoConfig = tvVideoConfig;
    this.viewClickCountDown = viewClickCountDown;
    this.viewClickOrientation = viewClickOrientation;
    this.viewClickSoundSettings = viewClickSoundSettings;
    this.viewClickVideoSegmentSize = viewClickVideoSegmentSize;
    this.viewClickVideoSettings = viewClickVideoSettings;
    this.viewCountdown = viewCountdown;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root during inflation, and the binding object
    // is returned in both cases.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left detached, so the caller must add
    // binding.getRoot() to its container.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting, null, false, component);
  }

  @Deprecated
  public static FragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_setting; the mapper checks its tag.
    return (FragmentSettingBinding)bind(component, view, R.layout.fragment_setting);
  }
}
