/*
 * Exposes the six views of fragment_chose_file as final fields and provides static ways to inflate
 * or bind that layout. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. The deprecated
 * overloads pass R.layout.fragment_chose_file to inflateInternal or bind on ViewDataBinding, and a
 * concrete subclass's constructor supplies the views, which are assigned once here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_chose_file. One of the two grids is shown, images or videos, with tvNoData
 * and tvAllow for the empty and no-permission states.
 */
public abstract class FragmentChoseFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imBack;

  @NonNull
  public final RecyclerView rvListImage;

  @NonNull
  public final RecyclerView rvListVideo;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical field-name order, from imBack to tvTitle, and subclasses must
   * pass views in that order; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentChoseFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imBack, RecyclerView rvListImage, RecyclerView rvListVideo, TextView tvAllow,
      TextView tvNoData, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imBack = imBack;
    this.rvListImage = rvListImage;
    this.rvListVideo = rvListVideo;
    this.tvAllow = tvAllow;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentChoseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks the default binding component, so the result matches the deprecated four-argument
    // overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes are not applied until the
   * caller adds the view to a parent.
   */
  @NonNull
  public static FragmentChoseFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentChoseFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChoseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<FragmentChoseFileBinding>inflateInternal(inflater, R.layout.fragment_chose_file, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChoseFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the view comes back detached.
    return ViewDataBinding.<FragmentChoseFileBinding>inflateInternal(inflater, R.layout.fragment_chose_file, null, false, component);
  }

  @Deprecated
  public static FragmentChoseFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_chose_file; the mapper checks its tag.
    return (FragmentChoseFileBinding)bind(component, view, R.layout.fragment_chose_file);
  }
}
