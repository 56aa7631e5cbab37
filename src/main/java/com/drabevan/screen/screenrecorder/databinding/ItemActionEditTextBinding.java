/*
 * Routes each inflate or bind entry point for the item_action_edit_text layout to the data binding
 * library. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. The class exposes no views beyond the base class's root, so callers reach
 * the view through getRoot.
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

/**
 * Binding for R.layout.item_action_edit_text. The layout has no view ids, so the binding holds only its
 * root.
 */
public abstract class ItemActionEditTextBinding extends ViewDataBinding {
  /**
   * The local field count sizes the base class's table of observed fields, and a subclass passes 0
   * when it observes nothing.
   */
  protected ItemActionEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemActionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only lends layout params to the inflated
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemActionEditTextBinding>inflateInternal(inflater, R.layout.item_action_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemActionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemActionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemActionEditTextBinding>inflateInternal(inflater, R.layout.item_action_edit_text, null, false, component);
  }

  public static ItemActionEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemActionEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemActionEditTextBinding)bind(component, view, R.layout.item_action_edit_text);
  }
}
