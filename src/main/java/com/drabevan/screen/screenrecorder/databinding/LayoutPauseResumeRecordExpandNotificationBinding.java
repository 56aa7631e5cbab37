/*
 * Binds a layout with a LinearLayout root that holds three RelativeLayout containers for
 * pause/resume, stop and tools, their TextViews, and a pause/resume ImageView, each exposed as a
 * non-null field. Inflation never attaches through the inflater: the root is added to the parent
 * afterwards only on request, and then bind resolves all seven children. A returned binding always
 * has every field set, because bind throws on the first missing child instead of returning a
 * partial object.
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

public final class LayoutPauseResumeRecordExpandNotificationBinding implements ViewBinding {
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

  private LayoutPauseResumeRecordExpandNotificationBinding(@NonNull LinearLayout rootView,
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
  public static LayoutPauseResumeRecordExpandNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPauseResumeRecordExpandNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root, not parent, which is what bind needs; a
    // non-null parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.layout_pause_resume_record_expand_notification, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPauseResumeRecordExpandNotificationBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be reported by name.
    int id;
    // The labeled block gives every null lookup a single exit. For example, if iv_pause_resume and
    // rll_pause_resume resolve but rll_stop is null, id holds R.id.rll_stop, the four remaining
    // lookups are skipped, and the exception reports rll_stop.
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

      // Reached only after all seven lookups succeed. The cast requires the layout root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new LayoutPauseResumeRecordExpandNotificationBinding((LinearLayout) rootView,
          ivPauseResume, rllPauseResume, rllStop, rllTools, tvPauseResume, tvStop, tvTools);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
