/*
 * Holds direct references to the views of R.layout.fragment_subsription and gives two ways to
 * obtain them. The inflate overloads create a new view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that already exists.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which do the work. A concrete subclass looks the views up and passes them
 * to the protected constructor, which only stores them in the public final fields.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Abstract: instances come from a subclass such as FragmentSubsriptionBindingImpl, reached through
 * inflate or bind.
 */
public abstract class FragmentSubsriptionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView imgPremium;

  @NonNull
  public final LinearLayout lnBottom;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tv6;

  @NonNull
  public final TextView tvAlreadyPro;

  @NonNull
  public final AppCompatTextView tvAppName;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvLifeTime;

  @NonNull
  public final AppCompatTextView tvMonth;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final AppCompatTextView tvPro;

  @NonNull
  public final AppCompatTextView tvSale;

  @NonNull
  public final AppCompatTextView tvYear;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBg;

  /**
   * The subclass passes views by position, so this parameter order must match its argument order.
   * Swapping two views of the same type would still compile but would bind the wrong view.
   * _localFieldCount sizes ViewDataBinding's observable-field tracking, and the subclass passes 0.
   */
  protected FragmentSubsriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icClose, AppCompatImageView imgPremium, LinearLayout lnBottom,
      ScrollView scroll, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView tv3,
      AppCompatTextView tv4, AppCompatTextView tv5, AppCompatTextView tv6, TextView tvAlreadyPro,
      AppCompatTextView tvAppName, AppCompatTextView tvContinue, AppCompatTextView tvLifeTime,
      AppCompatTextView tvMonth, TextView tvPrivacy, AppCompatTextView tvPro,
      AppCompatTextView tvSale, AppCompatTextView tvYear, View view, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icClose = icClose;
    this.imgPremium = imgPremium;
    this.lnBottom = lnBottom;
    this.scroll = scroll;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvAlreadyPro = tvAlreadyPro;
    this.tvAppName = tvAppName;
    this.tvContinue = tvContinue;
    this.tvLifeTime = tvLifeTime;
    this.tvMonth = tvMonth;
    this.tvPrivacy = tvPrivacy;
    this.tvPro = tvPro;
    this.tvSale = tvSale;
    this.tvYear = tvYear;
    this.view = view;
    this.viewBg = viewBg;
  }

  @NonNull
  public static FragmentSubsriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root. With false, root only supplies layout
    // parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubsriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent and is not attached, so the caller must add
    // binding.getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSubsriptionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one; view should
    // be the layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubsriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsriptionBinding>inflateInternal(inflater, R.layout.fragment_subsription, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSubsriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubsriptionBinding>inflateInternal(inflater, R.layout.fragment_subsription, null, false, component);
  }

  @Deprecated
  public static FragmentSubsriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for view, and the result is cast to
    // this type.
    return (FragmentSubsriptionBinding)bind(component, view, R.layout.fragment_subsription);
  }
}
