/*
 * Gives the image layout its binding type, which exposes no child views and only wraps the root.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those overloads inflate or bind R.layout.fragment_image.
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
 * Binding for fragment_image, a bare root with no views that have ids.
 */
public abstract class FragmentImageBinding extends ViewDataBinding {
  /**
   * Only the base arguments are needed, because no child of this layout has an id.
   */
  protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent lets the inflater build the root's layout params, and attachToRoot decides whether
    // the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout params of the root are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentImageBinding bind(@NonNull View view) {
    // Returns the binding for an existing root of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id chooses the XML, and the resulting binding is cast to this type.
    return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
  }

  @Deprecated
  public static FragmentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_image; the mapper checks its tag.
    return (FragmentImageBinding)bind(component, view, R.layout.fragment_image);
  }
}
