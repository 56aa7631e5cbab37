/*
 * Holds the static factories for the edit-video card layout. inflate builds a new tree from
 * R.layout.view_edit_video via ViewDataBinding.inflateInternal and returns its binding, and bind
 * attaches to a tree already inflated from that layout. Overloads that omit the component use
 * DataBindingUtil's default.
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
 * Binding for view_edit_video, the edit-video card included by fragment_edit. Only its root is
 * used, as a click target.
 */
public abstract class ViewEditVideoBinding extends ViewDataBinding {
  /**
   * Delegates to the base class, which keeps the root view; there are no view fields to assign.
   */
  protected ViewEditVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false gives the card its layout parameters without adding
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller adds the card to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewEditVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEditVideoBinding>inflateInternal(inflater, R.layout.view_edit_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEditVideoBinding>inflateInternal(inflater, R.layout.view_edit_video, null, false, component);
  }

  @Deprecated
  public static ViewEditVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated view_edit_video; the mapper checks its tag.
    return (ViewEditVideoBinding)bind(component, view, R.layout.view_edit_video);
  }
}
