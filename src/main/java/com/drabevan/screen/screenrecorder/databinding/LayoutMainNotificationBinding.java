/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its five TextViews as final
 * fields, so callers need no findViewById calls. Both inflate overloads lead into bind. bind looks
 * up every required child, builds the instance through the private constructor, and throws if any
 * child is absent, so a returned binding always holds non-null views.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.screen.screenrecorder.R;

public final class LayoutMainNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTakePhoto;

  @NonNull
  public final TextView tvTools;

  private LayoutMainNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExit,
      @NonNull TextView tvHome, @NonNull TextView tvRecord, @NonNull TextView tvTakePhoto,
      @NonNull TextView tvTools) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvHome = tvHome;
    this.tvRecord = tvRecord;
    this.tvTakePhoto = tvTakePhoto;
    this.tvTools = tvTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent. A non-null
    // parent still supplies its LayoutParams, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.layout_main_notification, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainNotificationBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // Any failed lookup jumps past the constructor call to the error path. For example, if tv_exit
    // and tv_home resolve but tv_record is null, id still holds R.id.tv_record, the later lookups
    // never run, and the exception names that resource.
    missingId: {
      id = R.id.tv_exit;
      TextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_tools;
      TextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new LayoutMainNotificationBinding((LinearLayout) rootView, tvExit, tvHome, tvRecord,
          tvTakePhoto, tvTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
