/*
 * Exposes the eleven views of fragment_detail as final fields and supplies static inflate and bind
 * entry points. Overloads without a component take DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated overloads. Those pass R.layout.fragment_detail to inflateInternal or
 * bind on ViewDataBinding, and the concrete subclass's constructor delivers the views, each
 * assigned once here.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_detail. A file is shown either in photoView or, for a video, in clVideo with
 * its player, play button and seek bar.
 */
public abstract class FragmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imMenu;

  @NonNull
  public final ImageView imPause;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar seekbarVideo;

  @NonNull
  public final TextView tvEndVideo;

  @NonNull
  public final TextView tvStartVideo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field-name order, so a subclass passes eleven views with
   * clVideo first and tvTitle last; _localFieldCount goes to ViewDataBinding.
   */
  protected FragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideo, FrameLayout flVideo, ImageView imBack, ImageView imMenu,
      ImageView imPause, ImageView photoView, PlayerView playerView, SeekBar seekbarVideo,
      TextView tvEndVideo, TextView tvStartVideo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideo = clVideo;
    this.flVideo = flVideo;
    this.imBack = imBack;
    this.imMenu = imMenu;
    this.imPause = imPause;
    this.photoView = photoView;
    this.playerView = playerView;
    this.seekbarVideo = seekbarVideo;
    this.tvEndVideo = tvEndVideo;
    this.tvStartVideo = tvStartVideo;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root's layout_ attributes are not applied until the
    // caller adds the view to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDetailBinding bind(@NonNull View view) {
    // Same as the two-argument bind, called with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; the same binding is returned either way.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the view.
    return ViewDataBinding.<FragmentDetailBinding>inflateInternal(inflater, R.layout.fragment_detail, null, false, component);
  }

  @Deprecated
  public static FragmentDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_detail; the mapper checks its tag.
    return (FragmentDetailBinding)bind(component, view, R.layout.fragment_detail);
  }
}
