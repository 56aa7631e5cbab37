/*
 * Declares the typed references for the home layout's views and the static entry points that
 * produce them. Public inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and forward to deprecated overloads. Those overloads inflate or bind
 * R.layout.fragment_home. The generated subclass supplies all eight views through the protected
 * constructor, which stores them in public final fields that never change afterwards.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.screen.screenrecorder.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for fragment_home: the tab pager, the bottom navigation with the record button, the
 * recording card and the banner container.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Filled from the bannerContainer id.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Filled from the bnv_main id; field names are the camel-cased form of the ids.
   */
  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final CardView cvRecord;

  /**
   * Filled from the iv_pause_resume id.
   */
  @NonNull
  public final ImageView ivPauseResume;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivStop;

  /**
   * Filled from the tv_time id.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * Filled from the view_pager id in slot 1.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters follow the alphabetical order of the field names rather than the layout order,
   * which is why the subclass reads its binding slots out of sequence.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, BottomNavigationView bnvMain, CardView cvRecord,
      ImageView ivPauseResume, ImageView ivRecord, ImageView ivStop, TextView tvTime,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.bnvMain = bnvMain;
    this.cvRecord = cvRecord;
    this.ivPauseResume = ivPauseResume;
    this.ivRecord = ivRecord;
    this.ivStop = ivStop;
    this.tvTime = tvTime;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root's layout params are built against it, and attachToRoot also adds the
    // root to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // Gets the binding of a view that was inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the XML, and the created binding is cast to this type.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_home; the mapper checks its tag.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
