/*
 * Exposes the views of R.layout.dialog_completed_record, an ad template view, six ImageViews and a
 * background View, as public final fields. Static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal. Static bind overloads attach to an existing view. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). Two shown subclasses,
 * DialogCompletedRecordBindingImpl and DialogCompletedRecordBindingLandImpl, feed this constructor
 * from identical slot tables. Callers can therefore use these fields without knowing which
 * subclass they received.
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
 * Typed holder for the views of R.layout.dialog_completed_record. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogCompletedRecordBinding extends ViewDataBinding {
  @NonNull
  public final TemplateViewMultiAds frAds;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBackground;

  /**
   * Both subclasses pass slots in this parameter order, for example slot 8 for frAds first and
   * slot 3 for viewBackground last. Changing the order means changing both calls.
   */
  protected DialogCompletedRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateViewMultiAds frAds, ImageView ivClose, ImageView ivContent, ImageView ivDelete,
      ImageView ivEdit, ImageView ivPlay, ImageView ivShare, View viewBackground) {
    // The local field count is forwarded unchanged. Both subclasses pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.frAds = frAds;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.viewBackground = viewBackground;
  }

  @NonNull
  public static DialogCompletedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. attachToRoot decides
    // whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCompletedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through data binding, which selects and constructs the binding class for this
    // layout.
    return ViewDataBinding.<DialogCompletedRecordBinding>inflateInternal(inflater, R.layout.dialog_completed_record, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCompletedRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCompletedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the view comes back unattached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogCompletedRecordBinding>inflateInternal(inflater, R.layout.dialog_completed_record, null, false, component);
  }

  public static DialogCompletedRecordBinding bind(@NonNull View view) {
    // The view must be the root of this layout. The call uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCompletedRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding to build for the view, and the result is cast
    // to this type.
    return (DialogCompletedRecordBinding)bind(component, view, R.layout.dialog_completed_record);
  }
}
