/*
 * Exposes the item_chose_file layout's two image views and its duration text, and sends every
 * inflate or bind overload to the data binding library with that layout id. Overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated ones, which
 * call inflateInternal or the base bind.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.item_chose_file. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemChoseFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imImage;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView tvDuration;

  /**
   * Views arrive as imImage, imSelect, tvDuration. The two ImageView parameters share a type, so
   * swapping them still compiles but binds the wrong views.
   */
  protected ItemChoseFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imImage, ImageView imSelect, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imImage = imImage;
    this.imSelect = imSelect;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ItemChoseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemChoseFileBinding>inflateInternal(inflater, R.layout.item_chose_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChoseFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChoseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemChoseFileBinding>inflateInternal(inflater, R.layout.item_chose_file, null, false, component);
  }

  public static ItemChoseFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChoseFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout tag must match item_chose_file for the lookup to yield this binding type.
    return (ItemChoseFileBinding)bind(component, view, R.layout.item_chose_file);
  }
}
