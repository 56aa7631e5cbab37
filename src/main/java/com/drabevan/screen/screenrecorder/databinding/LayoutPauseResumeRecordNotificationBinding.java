/*
 * Binds a layout with a LinearLayout root containing pause/resume, stop and tools RelativeLayouts,
 * a TextView for each, and a pause/resume ImageView, all as non-null final fields. Either inflate
 * overload inflates the layout without attaching it, adds it to the parent only when asked, and
 * passes the root to bind. bind resolves the seven children in a fixed order and throws with the
 * first missing id's name, so no partly filled binding is ever returned.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabevan.screen.screenrecorder.R;

public final class LayoutPauseResumeRecordNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPauseResume;

  @NonNull
  public final RelativeLayout rllPauseResume;

  @NonNull
  public final RelativeLayout rllStop;

  @NonNull
  public final RelativeLayout rllTools;

  @NonNull
  public final TextView tvPauseResume;

  @NonNull
  public final TextView tvStop;

  @NonNull
  public final TextView tvTools;

  private LayoutPauseResumeRecordNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPauseResume, @NonNull RelativeLayout rllPauseResume,
      @NonNull RelativeLayout rllStop, @NonNull RelativeLayout rllTools,
      @NonNull TextView tvPauseResume, @NonNull TextView tvStop, @NonNull TextView tvTools) {
    this.rootView = rootView;
    this.ivPauseResume = ivPauseResume;
    this.rllPauseResume = rllPauseResume;
    this.rllStop = rllStop;
    this.rllTools = rllTools;
    this.tvPauseResume = tvPauseResume;
    this.tvStop = tvStop;
    this.tvTools = tvTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPauseResumeRecordNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no LayoutParams are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPauseResumeRecordNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of the parent. parent, when present,
    // is used only to build LayoutParams.
    View root = inflater.inflate(R.layout.layout_pause_resume_record_notification, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent would fail here, so callers pass a parent whenever
      // they ask for attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPauseResumeRecordNotificationBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // id always holds the lookup that was in progress when the block breaks. For example, if the
    // first five views resolve but tv_stop is null, the message names tv_stop and tv_tools is
    // never looked up.
    missingId: {
      id = R.id.iv_pause_resume;
      ImageView ivPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseResume == null) {
        break missingId;
      }

      id = R.id.rll_pause_resume;
      RelativeLayout rllPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (rllPauseResume == null) {
        break missingId;
      }

      id = R.id.rll_stop;
      RelativeLayout rllStop = ViewBindings.findChildViewById(rootView, id);
      if (rllStop == null) {
        break missingId;
      }

      id = R.id.rll_tools;
      RelativeLayout rllTools = ViewBindings.findChildViewById(rootView, id);
      if (rllTools == null) {
        break missingId;
      }

      id = R.id.tv_pause_resume;
      TextView tvPauseResume = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseResume == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tv_tools;
      TextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      // All seven views were found at this point. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new LayoutPauseResumeRecordNotificationBinding((LinearLayout) rootView, ivPauseResume,
          rllPauseResume, rllStop, rllTools, tvPauseResume, tvStop, tvTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
