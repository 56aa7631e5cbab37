/*
 * Holds typed references to the two image views and one text view of item_download_sticker, and
 * provides the static ways to obtain the binding. The three-argument and one-argument inflate
 * calls fill in DataBindingUtil's default component and forward to the overloads that take one.
 * Those overloads inflate the layout through ViewDataBinding.inflateInternal, and bind does the
 * same for an already inflated view. The subclass that results finds the views and passes them to
 * the constructor.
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
 * Typed holder for the views of R.layout.item_download_sticker. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemDownloadStickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imDownload;

  @NonNull
  public final ImageView imSticker;

  @NonNull
  public final TextView tvSticker;

  /**
   * The views arrive in field order, which is not the order of their array slots in the subclass.
   */
  protected ItemDownloadStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imDownload, ImageView imSticker, TextView tvSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imDownload = imDownload;
    this.imSticker = imSticker;
    this.tvSticker = tvSticker;
  }

  @NonNull
  public static ItemDownloadStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDownloadStickerBinding>inflateInternal(inflater, R.layout.item_download_sticker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDownloadStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and the layout params declared
    // on its root are not applied.
    return ViewDataBinding.<ItemDownloadStickerBinding>inflateInternal(inflater, R.layout.item_download_sticker, null, false, component);
  }

  public static ItemDownloadStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_download_sticker layout for this to resolve to this type.
    return (ItemDownloadStickerBinding)bind(component, view, R.layout.item_download_sticker);
  }
}
