/*
 * Gives typed access to the single delete image in R.layout.layout_delete_floating through
 * androidx data binding. Callers either inflate the layout with a static inflate overload or wrap
 * an already inflated view with bind. Every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this one layout id, and the framework builds the concrete subclass.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class LayoutDeleteFloatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  /**
   * Protected so only a subclass can build it; the subclass hands over the image view it found,
   * and the final field keeps that view for the binding's lifetime.
   */
  protected LayoutDeleteFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
  }

  @NonNull
  public static LayoutDeleteFloatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDeleteFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDeleteFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params, and the caller adds the
    // returned root itself.
    return ViewDataBinding.<LayoutDeleteFloatingBinding>inflateInternal(inflater, R.layout.layout_delete_floating, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDeleteFloatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the returned root
    // view starts detached.
    return ViewDataBinding.<LayoutDeleteFloatingBinding>inflateInternal(inflater, R.layout.layout_delete_floating, null, false, component);
  }

  public static LayoutDeleteFloatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDeleteFloatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding class to build; the cast holds only for a
    // view inflated from layout_delete_floating.
    return (LayoutDeleteFloatingBinding)bind(component, view, R.layout.layout_delete_floating);
  }
}
