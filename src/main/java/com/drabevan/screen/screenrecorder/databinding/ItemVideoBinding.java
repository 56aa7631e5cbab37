/*
 * Exposes seven views of the item_video layout, three ImageViews and four TextViews, as final
 * fields that the constructor sets once. The constructor takes these views in alphabetical order
 * of field name, which differs from the slot numbers the Impl uses. The inflate overloads route
 * R.layout.item_video through ViewDataBinding.inflateInternal, and the bind overloads wrap an
 * inflated tree. The overloads without a component use DataBindingUtil's default component.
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
 * Typed holder for the views of R.layout.item_video. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imMenu;

  @NonNull
  public final ImageView imPreview;

  @NonNull
  public final ImageView imSelect;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arguments are positional. Passing two ImageViews or two TextViews in the wrong order still
   * compiles but points the fields at the wrong views.
   */
  protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imMenu, ImageView imPreview, ImageView imSelect, TextView tvDuration,
      TextView tvResolution, TextView tvSize, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imMenu = imMenu;
    this.imPreview = imPreview;
    this.imSelect = imSelect;
    this.tvDuration = tvDuration;
    this.tvResolution = tvResolution;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  /**
   * root supplies layout parameters, and when attachToRoot is true the inflated view is also added
   * to root.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root is detached until the caller adds it.
   */
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
  }

  public static ItemVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_video layout, or the binding found for it will not
    // be an ItemVideoBinding.
    return (ItemVideoBinding)bind(component, view, R.layout.item_video);
  }
}
