/*
 * Holds a fixed reference to the language dialog's RecyclerView and the static entry points that
 * produce the binding. The inflate overloads send R.layout.dialog_language to
 * ViewDataBinding.inflateInternal, which inflates the layout and builds the concrete subclass.
 * bind wraps an existing tree instead. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Typed holder for the views of R.layout.dialog_language. The Impl fills every field from the
 * inflated layout, so each of these ids must exist there.
 */
public abstract class DialogLanguageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * The Impl supplies 0 for _localFieldCount and the RecyclerView found in slot 1.
   */
  protected DialogLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLanguage = rvLanguage;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLanguageBinding>inflateInternal(inflater, R.layout.dialog_language, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached tree; the caller must add getRoot() itself.
    return ViewDataBinding.<DialogLanguageBinding>inflateInternal(inflater, R.layout.dialog_language, null, false, component);
  }

  public static DialogLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast is valid only when view is the root of dialog_language.
    return (DialogLanguageBinding)bind(component, view, R.layout.dialog_language);
  }
}
