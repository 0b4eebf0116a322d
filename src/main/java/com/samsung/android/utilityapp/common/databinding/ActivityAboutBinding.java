/*
 * Holds typed references to the views of the activity_about layout and creates them by inflating
 * or binding that layout through the data binding library. Each inflate overload without a
 * component argument forwards to a deprecated overload with DataBindingUtil.getDefaultComponent(),
 * and that overload calls inflateInternal with R.layout.activity_about. bind works the same way
 * through ViewDataBinding.bind and casts the result. The concrete subclass for the inflated layout
 * fills every field in its constructor.
 */
package com.samsung.android.utilityapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.utilityapp.common.GGCommonButton;
import com.samsung.android.utilityapp.common.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Nullable, unlike the other fields. ActivityAboutBindingLandImpl passes null for all three
   * blank views, so any code that uses them must check for null first.
   */
  @Nullable
  public final View blankBotView;

  @Nullable
  public final View blankMidView;

  @Nullable
  public final View blankTopView;

  @NonNull
  public final GGCommonButton btnOpenSource;

  @NonNull
  public final GGCommonButton btnPermission;

  @NonNull
  public final TextView iceboxAppName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvAppVersion;

  /**
   * _localFieldCount is passed to ViewDataBinding unchanged. The view arguments are stored exactly
   * as given, so a subclass must pass views it has already found in the inflated tree.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, View blankBotView, View blankMidView, View blankTopView,
      GGCommonButton btnOpenSource, GGCommonButton btnPermission, TextView iceboxAppName,
      Toolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView tvAppVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.blankBotView = blankBotView;
    this.blankMidView = blankMidView;
    this.blankTopView = blankTopView;
    this.btnOpenSource = btnOpenSource;
    this.btnPermission = btnPermission;
    this.iceboxAppName = iceboxAppName;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvAppVersion = tvAppVersion;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the root is not attached to any
   * container and the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of inflating a new one. The cast assumes
   * that the view came from activity_about.
   */
  public static ActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAboutBinding)bind(component, view, R.layout.activity_about);
  }
}
