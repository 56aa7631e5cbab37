/*
 * Binds R.layout.layout_edit_image with androidx view binding; the root is a LinearLayout holding
 * four text items for brush, crop, rotate and text. inflate creates the view tree and passes it to
 * bind, which looks up each child by id and throws with the resource name of the first one it
 * cannot find. There is no rebind cycle; the fields are plain references set once.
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

public final class LayoutEditImageBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBrush;

  @NonNull
  public final TextView tvCrop;

  @NonNull
  public final TextView tvRotate;

  @NonNull
  public final TextView tvText;

  private LayoutEditImageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBrush,
      @NonNull TextView tvCrop, @NonNull TextView tvRotate, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvBrush = tvBrush;
    this.tvCrop = tvCrop;
    this.tvRotate = tvRotate;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root; a
    // given parent only supplies layout params until it is added below.
    View root = inflater.inflate(R.layout.layout_edit_image, parent, false);
    // When attachToParent is true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a break leaves the block id still names the view that was
    // not found.
    missingId: {
      id = R.id.tv_brush;
      TextView tvBrush = ViewBindings.findChildViewById(rootView, id);
      if (tvBrush == null) {
        break missingId;
      }

      id = R.id.tv_crop;
      TextView tvCrop = ViewBindings.findChildViewById(rootView, id);
      if (tvCrop == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutEditImageBinding((LinearLayout) rootView, tvBrush, tvCrop, tvRotate,
          tvText);
    }
    // e.g. if tv_crop is absent, the lookups for tv_brush succeed, id holds tv_crop at the break,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
