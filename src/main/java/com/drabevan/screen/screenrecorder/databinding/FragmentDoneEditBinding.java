/*
 * Exposes the ten views of fragment_done_edit as final fields and provides static inflate and bind
 * entry points. Each overload without a component uses DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload. That overload passes R.layout.fragment_done_edit to
 * ViewDataBinding, and the concrete subclass's constructor supplies the views, assigned once here.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_done_edit: the preview of an exported file and the four share buttons.
 */
public abstract class FragmentDoneEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnShareFacebook;

  @NonNull
  public final ImageView btnShareIns;

  @NonNull
  public final ImageView btnShareMess;

  @NonNull
  public final ImageView btnShareOther;

  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView imPause;

  @NonNull
  public final ImageView imPreview;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field-name order, btnShareFacebook first and tvTitle last, and
   * subclasses must pass views in that order; _localFieldCount goes to ViewDataBinding.
   */
  protected FragmentDoneEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnShareFacebook, ImageView btnShareIns, ImageView btnShareMess,
      ImageView btnShareOther, ConstraintLayout clPreview, ImageView imBack, ImageView imPause,
      ImageView imPreview, PlayerView playerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShareFacebook = btnShareFacebook;
    this.btnShareIns = btnShareIns;
    this.btnShareMess = btnShareMess;
    this.btnShareOther = btnShareOther;
    this.clPreview = clPreview;
    this.imBack = imBack;
    this.imPause = imPause;
    this.imPreview = imPreview;
    this.playerView = playerView;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentDoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root's layout_ attributes are not applied until the
    // caller attaches the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDoneEditBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root; the same binding is returned either way.
    return ViewDataBinding.<FragmentDoneEditBinding>inflateInternal(inflater, R.layout.fragment_done_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentDoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach.
    return ViewDataBinding.<FragmentDoneEditBinding>inflateInternal(inflater, R.layout.fragment_done_edit, null, false, component);
  }

  @Deprecated
  public static FragmentDoneEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_done_edit; the mapper checks its tag.
    return (FragmentDoneEditBinding)bind(component, view, R.layout.fragment_done_edit);
  }
}
