/*
 * Exposes the four id-bearing views of layout_edit_text as final fields and offers static
 * factories that either inflate that layout or wrap a root that is already inflated. Each public
 * inflate and bind overload passes DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that takes an explicit component. Those overloads call ViewDataBinding's
 * inflateInternal or bind with R.layout.layout_edit_text. The subclass LayoutEditTextBindingImpl
 * supplies the views through the constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabevan.screen.screenrecorder.R;
import com.drabevan.screen.screenrecorder.ui.custom.ListenerEditText;
import com.drabevan.screen.screenrecorder.ui.custom.VisibleChangeView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout_edit_text, the text tool: the input field, the tabs and the pager of their
 * pages. vListenerShown reports when the panel is hidden.
 */
public abstract class LayoutEditTextBinding extends ViewDataBinding {
  @NonNull
  public final ListenerEditText editText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final VisibleChangeView vListenerShown;

  @NonNull
  public final ViewPager2 vpText;

  /**
   * The subclass calls this with the views it has already found in the inflated tree. The four
   * fields are final and set only here, so they stay the same for the life of the binding.
   */
  protected LayoutEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListenerEditText editText, TabLayout tabLayout, VisibleChangeView vListenerShown,
      ViewPager2 vpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.tabLayout = tabLayout;
    this.vListenerShown = vListenerShown;
    this.vpText = vpText;
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only provides layout parameters and the
    // inflated view is not added to it. With a null root, attachToRoot has no parent to add the
    // view to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the layout_* attributes on the layout's
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextBinding>inflateInternal(inflater, R.layout.layout_edit_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEditTextBinding>inflateInternal(inflater, R.layout.layout_edit_text, null, false, component);
  }

  @Deprecated
  public static LayoutEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_edit_text; the mapper checks its tag.
    return (LayoutEditTextBinding)bind(component, view, R.layout.layout_edit_text);
  }
}
