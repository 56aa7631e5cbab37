/*
 * Binds a layout whose root is a NativeAdView and exposes the ad's icon, body, call-to-action
 * button, headline, media view, containers and label as non-null fields. The inflate overloads
 * always inflate without attaching, add the root to the parent only on request, then call bind.
 * bind resolves each child by id in order and fails on the first one absent, naming its resource.
 * The root is reachable two ways, through getRoot and through the nativeAdView field.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.drabevan.screen.screenrecorder.R;

public final class LayoutNativeAdsFullOnboardBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final CardView iconWrap;

  @NonNull
  public final ConstraintLayout layoutAdsNative;

  /**
   * Same object as rootView: it is cast from the root rather than looked up, so it can never
   * trigger the missing-view error.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvAds;

  private LayoutNativeAdsFullOnboardBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull CardView iconWrap,
      @NonNull ConstraintLayout layoutAdsNative, @NonNull NativeAdView nativeAdView,
      @NonNull TextView tvAds) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.iconWrap = iconWrap;
    this.layoutAdsNative = layoutAdsNative;
    this.nativeAdView = nativeAdView;
    this.tvAds = tvAds;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeAdsFullOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeAdsFullOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the NativeAdView root itself, while parent, if given,
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.layout_native_ads_full_onboard, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeAdsFullOnboardBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view.
    // For example, if ad_app_icon through ad_headline resolve but ad_media does not, id is
    // R.id.ad_media and icon_wrap, layout_ads_native and tv_ads are never searched.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.icon_wrap;
      CardView iconWrap = ViewBindings.findChildViewById(rootView, id);
      if (iconWrap == null) {
        break missingId;
      }

      id = R.id.layout_ads_native;
      ConstraintLayout layoutAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdsNative == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the NativeAdView; a root of another type
      // would throw ClassCastException instead of the missing-view exception.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.tv_ads;
      TextView tvAds = ViewBindings.findChildViewById(rootView, id);
      if (tvAds == null) {
        break missingId;
      }

      return new LayoutNativeAdsFullOnboardBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, iconWrap, layoutAdsNative, nativeAdView, tvAds);
    }
    // getResourceName turns the int id left by the failed lookup into its readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
