/*
 * Holds references to the views of R.layout.fragment_video: a RecyclerView, a ProgressBar, several
 * text views, a CustomViewActionFloating and the nested binding layoutSelected. Static inflate and
 * bind overloads produce instances. Those without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind with this layout id. The protected constructor only
 * stores what a subclass passes in.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.CustomViewActionFloating;

public abstract class FragmentVideoBinding extends ViewDataBinding {
  /**
   * A nested binding object, not a View; use its fields for the included views and getRoot() for
   * its top view.
   */
  @NonNull
  public final ViewSelectedItemBinding layoutSelected;

  @NonNull
  public final ProgressBar pgLoadingData;

  @NonNull
  public final RecyclerView rvVideo;

  @NonNull
  public final TextView tvAllow;

  @NonNull
  public final AppCompatTextView tvBuyPremiums;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitleApp;

  @NonNull
  public final CustomViewActionFloating viewAction;

  /**
   * The subclass passes views by position, so this parameter order must match its argument order.
   * _localFieldCount goes to ViewDataBinding for observable-field tracking.
   */
  protected FragmentVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewSelectedItemBinding layoutSelected, ProgressBar pgLoadingData, RecyclerView rvVideo,
      TextView tvAllow, AppCompatTextView tvBuyPremiums, TextView tvNoData, TextView tvTitleApp,
      CustomViewActionFloating viewAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSelected = layoutSelected;
    this.pgLoadingData = pgLoadingData;
    this.rvVideo = rvVideo;
    this.tvAllow = tvAllow;
    this.tvBuyPremiums = tvBuyPremiums;
    this.tvNoData = tvNoData;
    this.tvTitleApp = tvTitleApp;
    this.viewAction = viewAction;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is used only for the top
    // view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoBinding>inflateInternal(inflater, R.layout.fragment_video, null, false, component);
  }

  @Deprecated
  public static FragmentVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoBinding)bind(component, view, R.layout.fragment_video);
  }
}
