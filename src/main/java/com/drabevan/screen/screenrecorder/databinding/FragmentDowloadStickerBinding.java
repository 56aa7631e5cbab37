/*
 * Exposes the loading indicator, the sticker list and the header's binding from
 * fragment_dowload_sticker as final fields, with static inflate and bind entry points. Overloads
 * without a component take DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those pass R.layout.fragment_dowload_sticker to ViewDataBinding, and a subclass's
 * constructor supplies the references, assigned once here.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_dowload_sticker: the header, the list of sticker packs and the loading
 * indicator.
 */
public abstract class FragmentDowloadStickerBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pgLoadingData;

  @NonNull
  public final RecyclerView rvSticker;

  /**
   * A binding object, not a View; the header's views are reached through it.
   */
  @NonNull
  public final ViewHeaderEditBinding viewHeader;

  /**
   * Parameters run in alphabetical field-name order (pgLoadingData, rvSticker, viewHeader), which
   * subclasses must match; _localFieldCount goes to ViewDataBinding.
   */
  protected FragmentDowloadStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pgLoadingData, RecyclerView rvSticker, ViewHeaderEditBinding viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pgLoadingData = pgLoadingData;
    this.rvSticker = rvSticker;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static FragmentDowloadStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDowloadStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout_ attributes are not applied until the
    // caller adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDowloadStickerBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDowloadStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; the same binding is returned either way.
    return ViewDataBinding.<FragmentDowloadStickerBinding>inflateInternal(inflater, R.layout.fragment_dowload_sticker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDowloadStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach.
    return ViewDataBinding.<FragmentDowloadStickerBinding>inflateInternal(inflater, R.layout.fragment_dowload_sticker, null, false, component);
  }

  @Deprecated
  public static FragmentDowloadStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_dowload_sticker; the mapper checks its tag.
    return (FragmentDowloadStickerBinding)bind(component, view, R.layout.fragment_dowload_sticker);
  }
}
