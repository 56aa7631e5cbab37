/*
 * Exposes the item's ad template view and its close image, and sends every inflate or bind
 * overload to the data binding library with the item_ads_onboard_screen layout id. Overloads
 * without a component use DataBindingUtil's default component and delegate to the deprecated ones,
 * which call inflateInternal or the base bind.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.google.android.ads.nativetemplates.TemplateViewMultiAds;

/**
 * Typed holder for the views of R.layout.item_ads_onboard_screen. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class ItemAdsOnboardScreenBinding extends ViewDataBinding {
  @NonNull
  public final TemplateViewMultiAds frAds;

  @NonNull
  public final ImageView imClose;

  /**
   * The fields are final and set once here. The local field count sizes the base class's table of
   * observed fields.
   */
  protected ItemAdsOnboardScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateViewMultiAds frAds, ImageView imClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.imClose = imClose;
  }

  @NonNull
  public static ItemAdsOnboardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdsOnboardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdsOnboardScreenBinding>inflateInternal(inflater, R.layout.item_ads_onboard_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdsOnboardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdsOnboardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdsOnboardScreenBinding>inflateInternal(inflater, R.layout.item_ads_onboard_screen, null, false, component);
  }

  public static ItemAdsOnboardScreenBinding bind(@NonNull View view) {
    // Wraps an already inflated item view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdsOnboardScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout tag must match item_ads_onboard_screen for the lookup to yield this
    // binding type.
    return (ItemAdsOnboardScreenBinding)bind(component, view, R.layout.item_ads_onboard_screen);
  }
}
