/*
 * Exposes the five views of item_music_video as typed final fields: two images, a MaskProgressView
 * and two texts. The usual static inflate and bind factories come with them. Overloads without a
 * component fill in DataBindingUtil's default one and forward; those with one call
 * ViewDataBinding's inflateInternal or bind using this layout id. The subclass produced there
 * finds the views and passes them to the constructor.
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

import co.mobiwise.library.MaskProgressView;
import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.item_music_video. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemMusicVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animationMusic;

  @NonNull
  public final ImageView imAdd;

  @NonNull
  public final MaskProgressView progressCircular;

  @NonNull
  public final TextView tvContentMusic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are taken in field order; the subclass reads each from a different array slot, so
   * argument order here must stay in step with it.
   */
  protected ItemMusicVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animationMusic, ImageView imAdd, MaskProgressView progressCircular,
      TextView tvContentMusic, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationMusic = animationMusic;
    this.imAdd = imAdd;
    this.progressCircular = progressCircular;
    this.tvContentMusic = tvContentMusic;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root, if not null, only for layout
    // params.
    return ViewDataBinding.<ItemMusicVideoBinding>inflateInternal(inflater, R.layout.item_music_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root stays detached.
    return ViewDataBinding.<ItemMusicVideoBinding>inflateInternal(inflater, R.layout.item_music_video, null, false, component);
  }

  public static ItemMusicVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMusicVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_music_video layout to resolve to this type.
    return (ItemMusicVideoBinding)bind(component, view, R.layout.item_music_video);
  }
}
