/*
 * Declares the views of fragment_music_video as public final fields, along with the static entry
 * points that return a binding. Each inflate overload ends in inflateInternal with
 * R.layout.fragment_music_video, and each bind overload ends in the base bind with that same id.
 * The overloads without a component argument only add DataBindingUtil.getDefaultComponent().
 * FragmentMusicVideoBindingImpl fills the fields from views it finds by id in the inflated tree.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_music_video: the header, the search field and the list of device audio
 * files.
 */
public abstract class FragmentMusicVideoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvMusic;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvNoData;

  /**
   * Wraps the included header layout in its own binding instead of a plain View.
   * FragmentMusicVideoBindingImpl passes null here when no view with the viewHeader id was found.
   */
  @NonNull
  public final ViewHeaderEditBinding viewHeader;

  protected FragmentMusicVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvMusic, SearchView searchView, TextView tvNoData,
      ViewHeaderEditBinding viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvMusic = rvMusic;
    this.searchView = searchView;
    this.tvNoData = tvNoData;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static FragmentMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMusicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMusicVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMusicVideoBinding>inflateInternal(inflater, R.layout.fragment_music_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMusicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached and the layout_ attributes
    // on its root have no parent to resolve against.
    return ViewDataBinding.<FragmentMusicVideoBinding>inflateInternal(inflater, R.layout.fragment_music_video, null, false, component);
  }

  @Deprecated
  public static FragmentMusicVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_music_video; the mapper checks its tag.
    return (FragmentMusicVideoBinding)bind(component, view, R.layout.fragment_music_video);
  }
}
