/*
 * Binds the item_onboard layout, whose only exposed view is an ImageView, and provides the static
 * inflate and bind factories. Overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, which call ViewDataBinding's inflateInternal or bind
 * with this layout id.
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

/**
 * Typed holder for the views of R.layout.item_onboard. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemOnboardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imOnboard;

  /**
   * imOnboard arrives already found by the subclass, which is why the field can be final.
   */
  protected ItemOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imOnboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imOnboard = imOnboard;
  }

  @NonNull
  public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view joins root; with false, root only shapes its layout params.
    return ViewDataBinding.<ItemOnboardBinding>inflateInternal(inflater, R.layout.item_onboard, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned view detached.
    return ViewDataBinding.<ItemOnboardBinding>inflateInternal(inflater, R.layout.item_onboard, null, false, component);
  }

  public static ItemOnboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOnboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves only when view is the root of an item_onboard layout.
    return (ItemOnboardBinding)bind(component, view, R.layout.item_onboard);
  }
}
