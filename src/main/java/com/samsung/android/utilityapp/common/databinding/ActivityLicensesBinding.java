/*
 * Holds typed references to the app bar, toolbars and licence text view of the activity_licenses
 * layout, and produces them by inflating or binding that layout through the data binding library.
 * Each inflate or bind overload that takes no component forwards to a deprecated counterpart with
 * DataBindingUtil.getDefaultComponent(). That counterpart hands R.layout.activity_licenses to
 * inflateInternal or ViewDataBinding.bind and casts the result to this type.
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
import com.samsung.android.utilityapp.common.R;

public abstract class ActivityLicensesBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvLicenses;

  protected ActivityLicensesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Toolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      TextView tvLicenses) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvLicenses = tvLicenses;
  }

  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLicensesBinding>inflateInternal(inflater, R.layout.activity_licenses, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller is responsible for adding getRoot()
   * to a container.
   */
  @NonNull
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLicensesBinding>inflateInternal(inflater, R.layout.activity_licenses, null, false, component);
  }

  public static ActivityLicensesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_licenses. bind(view) reaches this method
   * with the default component.
   */
  @Deprecated
  public static ActivityLicensesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLicensesBinding)bind(component, view, R.layout.activity_licenses);
  }
}
