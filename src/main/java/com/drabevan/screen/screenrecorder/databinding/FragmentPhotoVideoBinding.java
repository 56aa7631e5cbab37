/*
 * Exposes the three views of fragment_photo_video as final fields and provides the inflate and
 * bind entry points for that layout. Every inflate overload reaches inflateInternal with
 * R.layout.fragment_photo_video, and both bind overloads reach the base bind with the same id. The
 * shorter forms differ only in passing DataBindingUtil.getDefaultComponent().
 * FragmentPhotoVideoBindingImpl supplies the view references to the protected constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_photo_video: the button that picks a photo, the grid of photos already used
 * and the empty state.
 */
public abstract class FragmentPhotoVideoBinding extends ViewDataBinding {
  /**
   * Taken from slot 1 of the binding array in FragmentPhotoVideoBindingImpl.
   */
  @NonNull
  public final ImageView imChosePhoto;

  /**
   * Typed as LinearLayout and filled from slot 3, although it is declared second.
   */
  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RecyclerView rvPhoto;

  protected FragmentPhotoVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imChosePhoto, LinearLayout llNoData, RecyclerView rvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imChosePhoto = imChosePhoto;
    this.llNoData = llNoData;
    this.rvPhoto = rvPhoto;
  }

  @NonNull
  public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentPhotoVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoVideoBinding>inflateInternal(inflater, R.layout.fragment_photo_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attach set to false, so the returned root view stays detached
    // until a caller adds it.
    return ViewDataBinding.<FragmentPhotoVideoBinding>inflateInternal(inflater, R.layout.fragment_photo_video, null, false, component);
  }

  @Deprecated
  public static FragmentPhotoVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_photo_video; the mapper checks its tag.
    return (FragmentPhotoVideoBinding)bind(component, view, R.layout.fragment_photo_video);
  }
}
