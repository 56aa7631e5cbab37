/*
 * Declares the views of the image-edit fragment layout as public final fields, together with the
 * static factory methods that create a binding for that layout. Every inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_edit_image, so the
 * concrete class is picked by layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The fields are set once in the protected constructor,
 * which a subclass calls after it has found each view.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.draw.DrawingView;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.xiaopo.flying.sticker.StickerView;

public abstract class FragmentEditImageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clContent;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final RelativeLayout clImage;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final FrameLayout flCrop;

  @NonNull
  public final ImageView ivImage;

  /**
   * This is the binding of an included layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final LayoutEditImageBinding layoutFuncEditImage;

  @NonNull
  public final StickerView stickerView;

  /**
   * Also an include binding rather than a view.
   */
  @NonNull
  public final ViewHeaderEditBinding viewHeader;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The remaining arguments
   * go straight into the fields of the same name and cannot change afterwards.
   */
  protected FragmentEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout clContent, ConstraintLayout clEdit, RelativeLayout clImage,
      CropImageView cropImageView, DrawingView drawingView, FrameLayout flCrop, ImageView ivImage,
      LayoutEditImageBinding layoutFuncEditImage, StickerView stickerView,
      ViewHeaderEditBinding viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clEdit = clEdit;
    this.clImage = clImage;
    this.cropImageView = cropImageView;
    this.drawingView = drawingView;
    this.flCrop = flCrop;
    this.ivImage = ivImage;
    this.layoutFuncEditImage = layoutFuncEditImage;
    this.stickerView = stickerView;
    this.viewHeader = viewHeader;
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated root is added to root. If it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, so the root is not attached and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentEditImageBinding bind(@NonNull View view) {
    // Meant for a view already inflated from fragment_edit_image, because the two-argument form
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every factory above yields a binding for fragment_edit_image
    // only.
    return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditImageBinding>inflateInternal(inflater, R.layout.fragment_edit_image, null, false, component);
  }

  @Deprecated
  public static FragmentEditImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditImageBinding)bind(component, view, R.layout.fragment_edit_image);
  }
}
