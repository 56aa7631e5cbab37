/*
 * Exposes three NumberPickers and an OK TextView of bottom_sheet_timed_recording as public fields,
 * and provides static factories for a binding of that layout. The non-deprecated inflate and bind
 * overloads supply DataBindingUtil's default component and delegate to deprecated overloads. Those
 * call ViewDataBinding.inflateInternal or bind with R.layout.bottom_sheet_timed_recording. The
 * protected constructor receives the four views from the Impl and sets each field once.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.bottom_sheet_timed_recording. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class BottomSheetTimedRecordingBinding extends ViewDataBinding {
  /**
   * numberPicker1 to numberPicker3 come from ids number_picker1 to number_picker3, held in slots 1
   * to 3 of the Impl.
   */
  @NonNull
  public final NumberPicker numberPicker1;

  @NonNull
  public final NumberPicker numberPicker2;

  @NonNull
  public final NumberPicker numberPicker3;

  @NonNull
  public final TextView tvOk;

  /**
   * Parameter order is the three pickers in number order, then tvOk, matching the slots the Impl
   * reads from.
   */
  protected BottomSheetTimedRecordingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NumberPicker numberPicker1, NumberPicker numberPicker2,
      NumberPicker numberPicker3, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberPicker1 = numberPicker1;
    this.numberPicker2 = numberPicker2;
    this.numberPicker3 = numberPicker3;
    this.tvOk = tvOk;
  }

  /**
   * root may be null; if non-null with attachToRoot false it only provides layout params.
   */
  @NonNull
  public static BottomSheetTimedRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetTimedRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetTimedRecordingBinding>inflateInternal(inflater, R.layout.bottom_sheet_timed_recording, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetTimedRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetTimedRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetTimedRecordingBinding>inflateInternal(inflater, R.layout.bottom_sheet_timed_recording, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static BottomSheetTimedRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetTimedRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetTimedRecordingBinding)bind(component, view, R.layout.bottom_sheet_timed_recording);
  }
}
