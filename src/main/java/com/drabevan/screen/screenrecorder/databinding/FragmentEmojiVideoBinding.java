/*
 * Declares the typed view references for the emoji video layout and the static entry points that
 * create them. The overloads without a component fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads do the work through inflateInternal or bind
 * with R.layout.fragment_emoji_video. The generated subclass passes each view in through the
 * protected constructor, which stores it in a public final field once, so a field never changes
 * after construction.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_emoji_video. clEmoji holds the pack tabs and stickers, and llNoData replaces
 * it while no pack has been downloaded.
 */
public abstract class FragmentEmojiVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEmoji;

  @NonNull
  public final ImageView imAddEmoji;

  @NonNull
  public final ImageView imChosePhoto;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvEmoji;

  /**
   * This is a separate view from rvEmoji; the implementation fills it from slot 3, while rvEmoji
   * comes from slot 4.
   */
  @NonNull
  public final RecyclerView rvEmojiDowload;

  /**
   * Parameters follow the alphabetical order of the field names, not their order in the layout, so
   * a caller must match each view to its parameter by name and type.
   */
  protected FragmentEmojiVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEmoji, ImageView imAddEmoji, ImageView imChosePhoto, LinearLayout llNoData,
      RecyclerView rvEmoji, RecyclerView rvEmojiDowload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEmoji = clEmoji;
    this.imAddEmoji = imAddEmoji;
    this.imChosePhoto = imChosePhoto;
    this.llNoData = llNoData;
    this.rvEmoji = rvEmoji;
    this.rvEmojiDowload = rvEmojiDowload;
  }

  @NonNull
  public static FragmentEmojiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the inflater can build the root's layout params against it, and attachToRoot
    // true also adds the root to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEmojiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied and the caller must
    // attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEmojiVideoBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmojiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<FragmentEmojiVideoBinding>inflateInternal(inflater, R.layout.fragment_emoji_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentEmojiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentEmojiVideoBinding>inflateInternal(inflater, R.layout.fragment_emoji_video, null, false, component);
  }

  @Deprecated
  public static FragmentEmojiVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_emoji_video; the mapper checks its tag.
    return (FragmentEmojiVideoBinding)bind(component, view, R.layout.fragment_emoji_video);
  }
}
