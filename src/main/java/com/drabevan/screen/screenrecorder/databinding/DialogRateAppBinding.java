/*
 * Holds fixed references to the rate dialog's cancel and submit texts, its ScaleRatingBar and its
 * title, plus the static factory methods. The inflate overloads pass R.layout.dialog_rate_app to
 * ViewDataBinding.inflateInternal, which inflates the layout and builds the concrete subclass.
 * bind wraps a tree that is already inflated. The component-free overloads use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms.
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
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Typed holder for the views of R.layout.dialog_rate_app. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogRateAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ScaleRatingBar simpleRatingBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * The Impl passes 0 for _localFieldCount; the four views arrive already cast.
   */
  protected DialogRateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnSubmit, ScaleRatingBar simpleRatingBar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.simpleRatingBar = simpleRatingBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means root only supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged as an Object.
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, R.layout.dialog_rate_app, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned unattached; the caller must add getRoot() to a dialog or container.
    return ViewDataBinding.<DialogRateAppBinding>inflateInternal(inflater, R.layout.dialog_rate_app, null, false, component);
  }

  public static DialogRateAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRateAppBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only when view is the root of dialog_rate_app; the layout id selects the binding
    // class.
    return (DialogRateAppBinding)bind(component, view, R.layout.dialog_rate_app);
  }
}
