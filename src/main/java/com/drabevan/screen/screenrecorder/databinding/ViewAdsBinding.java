/*
 * Gives typed access to the two views of the view_ads layout: a CardView and a
 * TemplateViewMultiAds from the native templates package. Inflate and bind factories create
 * instances by going through ViewDataBinding with R.layout.view_ads.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateViewMultiAds;
import com.drabevan.screen.screenrecorder.R;

public abstract class ViewAdsBinding extends ViewDataBinding {
  /**
   * The CardView is the layout's root, taken from slot 0 by the subclass.
   */
  @NonNull
  public final CardView clAds;

  /**
   * Native ad template view; this class only holds the reference and loads nothing into it.
   */
  @NonNull
  public final TemplateViewMultiAds frAds;

  /**
   * Both fields are assigned once here and are final.
   */
  protected ViewAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView clAds, TemplateViewMultiAds frAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAds = clAds;
    this.frAds = frAds;
  }

  /**
   * Passes the default DataBindingComponent on to the deprecated overload.
   */
  @NonNull
  public static ViewAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching.
   */
  @NonNull
  public static ViewAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAdsBinding>inflateInternal(inflater, R.layout.view_ads, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewAdsBinding>inflateInternal(inflater, R.layout.view_ads, null, false, component);
  }

  /**
   * For a view_ads root that was inflated by other means.
   */
  public static ViewAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binder the library returns for this layout id.
    return (ViewAdsBinding)bind(component, view, R.layout.view_ads);
  }
}
