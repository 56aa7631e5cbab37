/*
 * Gives typed access to the views of R.layout.layout_edit_main_video through androidx data
 * binding: a preview image with a border view, start and pause images, a seek bar with start and
 * end labels, two LinearLayout groups and a set of AppCompatTextView actions for video and text
 * edits. All inflate and bind overloads route to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the framework supplies the concrete subclass along
 * with the views it found. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Each field is final and assigned once in the constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public abstract class LayoutEditMainVideoBinding extends ViewDataBinding {
  /**
   * A Guideline draws nothing; changing its position through its layout params moves every view
   * constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imPause;

  @NonNull
  public final ImageView imPreviewVideo;

  @NonNull
  public final ImageView imStart;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llEditText;

  /**
   * Typed as the framework SeekBar, so the view with this id in the layout must be SeekBar or a
   * subclass.
   */
  @NonNull
  public final SeekBar seekbarVideo;

  @NonNull
  public final AppCompatTextView tvAddText;

  @NonNull
  public final AppCompatTextView tvCrop;

  @NonNull
  public final AppCompatTextView tvDeleteText;

  @NonNull
  public final AppCompatTextView tvDuplicate;

  @NonNull
  public final AppCompatTextView tvEditText;

  /**
   * tvEndVideo and tvStartVideo are plain TextView while the action labels are AppCompatTextView;
   * each view in the layout must match its field's type or the subclass cast fails.
   */
  @NonNull
  public final TextView tvEndVideo;

  @NonNull
  public final AppCompatTextView tvMusic;

  @NonNull
  public final AppCompatTextView tvRotate;

  @NonNull
  public final TextView tvStartVideo;

  @NonNull
  public final AppCompatTextView tvSticker;

  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final AppCompatTextView tvTrim;

  @NonNull
  public final View vBorderPreviewVideo;

  /**
   * Parameters follow alphabetical field order, guideline first and vBorderPreviewVideo last, so a
   * subclass must map each layout view into the slot of the same name; many share
   * AppCompatTextView, so a swapped pair would still compile.
   */
  protected LayoutEditMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imPause, ImageView imPreviewVideo, ImageView imStart,
      LinearLayout llAction, LinearLayout llEditText, SeekBar seekbarVideo,
      AppCompatTextView tvAddText, AppCompatTextView tvCrop, AppCompatTextView tvDeleteText,
      AppCompatTextView tvDuplicate, AppCompatTextView tvEditText, TextView tvEndVideo,
      AppCompatTextView tvMusic, AppCompatTextView tvRotate, TextView tvStartVideo,
      AppCompatTextView tvSticker, AppCompatTextView tvText, AppCompatTextView tvTrim,
      View vBorderPreviewVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imPause = imPause;
    this.imPreviewVideo = imPreviewVideo;
    this.imStart = imStart;
    this.llAction = llAction;
    this.llEditText = llEditText;
    this.seekbarVideo = seekbarVideo;
    this.tvAddText = tvAddText;
    this.tvCrop = tvCrop;
    this.tvDeleteText = tvDeleteText;
    this.tvDuplicate = tvDuplicate;
    this.tvEditText = tvEditText;
    this.tvEndVideo = tvEndVideo;
    this.tvMusic = tvMusic;
    this.tvRotate = tvRotate;
    this.tvStartVideo = tvStartVideo;
    this.tvSticker = tvSticker;
    this.tvText = tvText;
    this.tvTrim = tvTrim;
    this.vBorderPreviewVideo = vBorderPreviewVideo;
  }

  @NonNull
  public static LayoutEditMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must add it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEditMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the layout_edit_main_video id; the root joins the given
    // parent only when attachToRoot is true.
    return ViewDataBinding.<LayoutEditMainVideoBinding>inflateInternal(inflater, R.layout.layout_edit_main_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutEditMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditMainVideoBinding>inflateInternal(inflater, R.layout.layout_edit_main_video, null, false, component);
  }

  public static LayoutEditMainVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEditMainVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast holds only for a view inflated from
    // layout_edit_main_video.
    return (LayoutEditMainVideoBinding)bind(component, view, R.layout.layout_edit_main_video);
  }
}
