/*
 * Gives typed access to the views of view_selected_item: its root, four ImageViews and three
 * TextViews. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a tree already inflated from it. Every overload that lacks a component
 * uses DataBindingUtil's default one. The fields are final, so the views a binding holds never
 * change after construction.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.view_selected_item. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ViewSelectedItemBinding extends ViewDataBinding {
  /**
   * clRoot is the layout's root view itself, the one the subclass takes from slot 0, not a child.
   */
  @NonNull
  public final LinearLayout clRoot;

  @NonNull
  public final ImageView imCancel;

  @NonNull
  public final ImageView imDelete;

  @NonNull
  public final ImageView imSelectAll;

  @NonNull
  public final ImageView imShare;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountInvisible;

  @NonNull
  public final TextView tvSelect;

  /**
   * Arguments arrive already cast by the subclass and are stored as given; the base keeps the root
   * and the observed-field count.
   */
  protected ViewSelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clRoot, ImageView imCancel, ImageView imDelete, ImageView imSelectAll,
      ImageView imShare, TextView tvCount, TextView tvCountInvisible, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.imCancel = imCancel;
    this.imDelete = imDelete;
    this.imSelectAll = imSelectAll;
    this.imShare = imShare;
    this.tvCount = tvCount;
    this.tvCountInvisible = tvCountInvisible;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ViewSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only provides layout parameters; with true, the
    // layout is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSelectedItemBinding>inflateInternal(inflater, R.layout.view_selected_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.<ViewSelectedItemBinding>inflateInternal(inflater, R.layout.view_selected_item, null, false, component);
  }

  public static ViewSelectedItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSelectedItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSelectedItemBinding)bind(component, view, R.layout.view_selected_item);
  }
}
