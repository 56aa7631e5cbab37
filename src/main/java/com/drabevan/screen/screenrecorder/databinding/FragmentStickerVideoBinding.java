/*
 * Exposes typed references to the sticker screen's root ConstraintLayout, its TabLayout and its
 * ViewPager. It sends every inflate or bind entry point to the data binding library with the
 * fragment_sticker_video layout id. The shorter overloads pass DataBindingUtil's default component
 * to the deprecated overloads, which call inflateInternal or the base bind. The fields are final,
 * and a concrete subclass sets them once through the protected constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.drabevan.screen.screenrecorder.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_sticker_video. The root itself has the id clSticker, so it is a field rather
 * than a private view of the Impl.
 */
public abstract class FragmentStickerVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSticker;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager vpStickerVideo;

  /**
   * The local field count sizes the base class's table of observed fields, so a subclass must pass
   * at least one more than the highest local field id it watches.
   */
  protected FragmentStickerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSticker, TabLayout tabLayout, ViewPager vpStickerVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSticker = clSticker;
    this.tabLayout = tabLayout;
    this.vpStickerVideo = vpStickerVideo;
  }

  @NonNull
  public static FragmentStickerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout params for the
    // inflated view. The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStickerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and carries no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStickerVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStickerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStickerVideoBinding>inflateInternal(inflater, R.layout.fragment_sticker_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStickerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStickerVideoBinding>inflateInternal(inflater, R.layout.fragment_sticker_video, null, false, component);
  }

  @Deprecated
  public static FragmentStickerVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_sticker_video; the mapper checks its tag.
    return (FragmentStickerVideoBinding)bind(component, view, R.layout.fragment_sticker_video);
  }
}
