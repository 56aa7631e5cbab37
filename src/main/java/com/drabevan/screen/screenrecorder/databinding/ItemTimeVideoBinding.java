/*
 * Exposes the one text view of the item_time_video layout as a field that the constructor sets
 * once. The inflate overloads hand R.layout.item_time_video to ViewDataBinding.inflateInternal and
 * return the binding built for it. The bind overloads wrap a tree that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * explicit forms.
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
 * Typed holder for the views of R.layout.item_time_video. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemTimeVideoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTime;

  protected ItemTimeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
  }

  /**
   * root lends layout parameters, and when attachToRoot is true the new view is also added to
   * root.
   */
  @NonNull
  public static ItemTimeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTimeVideoBinding>inflateInternal(inflater, R.layout.item_time_video, root, attachToRoot, component);
  }

  /**
   * With no parent the result stays detached, and the caller places getRoot() where it belongs.
   */
  @NonNull
  public static ItemTimeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimeVideoBinding>inflateInternal(inflater, R.layout.item_time_video, null, false, component);
  }

  public static ItemTimeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_time_video layout for the looked-up binding to
    // have this type.
    return (ItemTimeVideoBinding)bind(component, view, R.layout.item_time_video);
  }
}
