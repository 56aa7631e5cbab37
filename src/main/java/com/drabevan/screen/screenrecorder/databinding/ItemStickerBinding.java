/*
 * Exposes the one image view of the item_sticker layout as a field that the constructor sets once.
 * The inflate overloads pass R.layout.item_sticker to ViewDataBinding.inflateInternal and return
 * the binding it builds. The bind overloads wrap a view tree that is already inflated. Each
 * overload without a component fills in DataBindingUtil's default component and delegates to the
 * deprecated form that takes one.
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
 * Typed holder for the views of R.layout.item_sticker. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSticker;

  protected ItemStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSticker = imgSticker;
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot decides whether that
   * view is also added to root.
   */
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStickerBinding>inflateInternal(inflater, R.layout.item_sticker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and leaves the view detached, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStickerBinding>inflateInternal(inflater, R.layout.item_sticker, null, false, component);
  }

  public static ItemStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.item_sticker, so view must be the root of that layout or the
    // binding found will not be this type.
    return (ItemStickerBinding)bind(component, view, R.layout.item_sticker);
  }
}
