/*
 * Provides the typed binding for activity_main, exposing the two views with ids as final fields.
 * Static inflate and bind overloads pass DataBindingUtil's default component to the deprecated
 * forms that take a component, and those hand the activity_main layout id to ViewDataBinding to
 * create or look up the concrete binding. The subclass constructor supplies both views after
 * mapping them from the inflated tree.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for activity_main. The nav host fragment carries the main navigation graph, and
 * flProgress is the full-screen loading overlay that the editors show and hide.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * The same instance for the binding's lifetime; showing or hiding it changes its visibility, not
   * the field.
   */
  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * The subclass passes the views in this parameter order, flProgress before navHostFragment.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flProgress, FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flProgress = flProgress;
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which has no methods here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // Works only on a view inflated from activity_main, as the component-taking overload checks.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and the binding is still built
    // for the layout's own root.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_main; the mapper checks its tag.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
