/*
 * Holds references to the views of the dialog_action_video layout, which has a card, edit, share
 * and delete text views, and three plain views, and exposes static factories for it. The inflate
 * overloads build a fresh tree from the layout, and the bind overloads wrap a tree that already
 * exists. Overloads without a component look up DataBindingUtil's default and forward it to the
 * deprecated versions, which call ViewDataBinding with R.layout.dialog_action_video.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

public abstract class DialogActionVideoBinding extends ViewDataBinding {
  @NonNull
  public final CardView clDialog;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View view;

  @NonNull
  public final View viewEdit;

  @NonNull
  public final View viewShare;

  /**
   * The argument order must match the casts the subclass makes from its bindings array. Three of
   * these arguments share the type View, so swapping two of them would still compile but would
   * wire the wrong view.
   */
  protected DialogActionVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView clDialog, TextView tvDelete, TextView tvEdit, TextView tvShare, View view,
      View viewEdit, View viewShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDialog = clDialog;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvShare = tvShare;
    this.view = view;
    this.viewEdit = viewEdit;
    this.viewShare = viewShare;
  }

  @NonNull
  public static DialogActionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogActionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogActionVideoBinding>inflateInternal(inflater, R.layout.dialog_action_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogActionVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogActionVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach return a detached root that the caller must place itself.
    return ViewDataBinding.<DialogActionVideoBinding>inflateInternal(inflater, R.layout.dialog_action_video, null, false, component);
  }

  public static DialogActionVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogActionVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned for the view to this type.
    return (DialogActionVideoBinding)bind(component, view, R.layout.dialog_action_video);
  }
}
