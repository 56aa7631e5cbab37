/*
 * Holds typed references to the web page screen's back button, title, WebView and progress bar. It
 * sends every inflate or bind overload to the data binding library with the fragment_webview
 * layout id. The overloads without a component look up DataBindingUtil's default component and
 * delegate to the deprecated ones. A subclass sets the final fields once through the protected
 * constructor.
 */
package com.drabevan.screen.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabevan.screen.screenrecorder.R;

/**
 * Binding for fragment_webview: the back button, the title and the WebView with its loading
 * indicator.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * The local field count sizes the base class's table of observed fields, and a subclass passes 0
   * when it observes nothing.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ProgressBar pbLoad, TextView tvTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.pbLoad = pbLoad;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only lends layout params to the inflated
    // view and does not become its parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWebviewBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, null, false, component);
  }

  @Deprecated
  public static FragmentWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_webview; the mapper checks its tag.
    return (FragmentWebviewBinding)bind(component, view, R.layout.fragment_webview);
  }
}
