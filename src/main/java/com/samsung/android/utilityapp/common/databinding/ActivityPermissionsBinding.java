/*
 * Holds typed references to the app bar, collapsing toolbar, content area and toolbar of the
 * activity_permissions layout, created by inflating or binding that layout through the data
 * binding library. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those give
 * R.layout.activity_permissions to inflateInternal or ViewDataBinding.bind and cast the result.
 */
package com.samsung.android.utilityapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.utilityapp.common.R;

public abstract class ActivityPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Named collapsingToolBar, whereas ActivityAboutBinding and ActivityLicensesBinding expose their
   * CollapsingToolbarLayout as toolbarLayout.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final Toolbar toolbar;

  protected ActivityPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolBar, RelativeLayout content,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolBar = collapsingToolBar;
    this.content = content;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionsBinding>inflateInternal(inflater, R.layout.activity_permissions, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root is not attached and the caller
   * must add it to a container.
   */
  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPermissionsBinding>inflateInternal(inflater, R.layout.activity_permissions, null, false, component);
  }

  public static ActivityPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_permissions.
   */
  @Deprecated
  public static ActivityPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionsBinding)bind(component, view, R.layout.activity_permissions);
  }
}
