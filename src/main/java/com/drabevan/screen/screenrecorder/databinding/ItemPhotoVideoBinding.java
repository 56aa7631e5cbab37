/*
 * Gives typed access to the preview ImageView of item_photo_video and the static ways to inflate
 * or attach the binding. Overloads without a component add DataBindingUtil's default and forward.
 * The rest call ViewDataBinding's inflateInternal or bind with this layout id, and the subclass
 * built there supplies the view.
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
 * Typed holder for the views of R.layout.item_photo_video. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemPhotoVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imPreview;

  /**
   * _localFieldCount sizes the base class's observable tracking; the subclass passes 0.
   */
  protected ItemPhotoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imPreview = imPreview;
  }

  @NonNull
  public static ItemPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false lets root, when present, only supply layout
    // params.
    return ViewDataBinding.<ItemPhotoVideoBinding>inflateInternal(inflater, R.layout.item_photo_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPhotoVideoBinding>inflateInternal(inflater, R.layout.item_photo_video, null, false, component);
  }

  public static ItemPhotoVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves only for the root view of an item_photo_video layout.
    return (ItemPhotoVideoBinding)bind(component, view, R.layout.item_photo_video);
  }
}
