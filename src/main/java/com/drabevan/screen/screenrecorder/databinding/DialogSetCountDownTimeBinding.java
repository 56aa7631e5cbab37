/*
 * Declares a RadioGroup, four RadioButtons and a TextView for the count-down dialog, plus the
 * static factories for R.layout.dialog_set_count_down_time. The inflate overloads create the views
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that already
 * exists. Both paths reach DialogSetCountDownTimeBindingImpl, which looks the views up and passes
 * them to the protected constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.dialog_set_count_down_time. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogSetCountDownTimeBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rb10s;

  @NonNull
  public final RadioButton rb3s;

  @NonNull
  public final RadioButton rb5s;

  @NonNull
  public final RadioButton rbOff;

  @NonNull
  public final TextView tvCancel;

  /**
   * Parameters are in field-name order. The subclass must map each slot to the right parameter:
   * for example, slot 5 (rb_10s) goes to rb10s, and slot 2 (rb_off) goes to rbOff.
   */
  protected DialogSetCountDownTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup radioGroup, RadioButton rb10s, RadioButton rb3s,
      RadioButton rb5s, RadioButton rbOff, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.rb10s = rb10s;
    this.rb3s = rb3s;
    this.rb5s = rb5s;
    this.rbOff = rbOff;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogSetCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so callers need not supply a
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSetCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSetCountDownTimeBinding>inflateInternal(inflater, R.layout.dialog_set_count_down_time, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSetCountDownTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSetCountDownTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view is returned unattached, with a null parent and attachToRoot false.
    return ViewDataBinding.<DialogSetCountDownTimeBinding>inflateInternal(inflater, R.layout.dialog_set_count_down_time, null, false, component);
  }

  public static DialogSetCountDownTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSetCountDownTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build, so the view must be the
    // root of this layout or the cast can fail.
    return (DialogSetCountDownTimeBinding)bind(component, view, R.layout.dialog_set_count_down_time);
  }
}
