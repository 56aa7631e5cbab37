/*
 * Gives layout_edit_text_video a typed binding with no view fields, only static factories. The
 * public inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.layout_edit_text_video and cast the result to this type.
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
 * Binding for layout_edit_text_video, a bare root with no views that have ids.
 */
public abstract class LayoutEditTextVideoBinding extends ViewDataBinding {
  /**
   * Nothing beyond the root is held, so the subclass passes only the component, the root and a
   * local field count.
   */
  protected LayoutEditTextVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEditTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only provides layout parameters and the
    // inflated view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditTextVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEditTextVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextVideoBinding>inflateInternal(inflater, R.layout.layout_edit_text_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so LayoutInflater drops the layout_* attributes on the
    // layout root and the caller must add the view to a container.
    return ViewDataBinding.<LayoutEditTextVideoBinding>inflateInternal(inflater, R.layout.layout_edit_text_video, null, false, component);
  }

  @Deprecated
  public static LayoutEditTextVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_edit_text_video; the mapper checks its tag.
    return (LayoutEditTextVideoBinding)bind(component, view, R.layout.layout_edit_text_video);
  }
}
