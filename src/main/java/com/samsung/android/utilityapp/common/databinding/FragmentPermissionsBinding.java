/*
 * Holds typed references to four text views of the fragment_permissions layout, created by
 * inflating or binding that layout through the data binding library. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to deprecated overloads. Those call
 * inflateInternal or ViewDataBinding.bind with R.layout.fragment_permissions and cast the result.
 */
package com.samsung.android.utilityapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.utilityapp.common.R;

public abstract class FragmentPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView required;

  @NonNull
  public final TextView specialRequired;

  @NonNull
  public final TextView storage;

  @NonNull
  public final TextView usageData;

  protected FragmentPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView required, TextView specialRequired, TextView storage, TextView usageData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.required = required;
    this.specialRequired = specialRequired;
    this.storage = storage;
    this.usageData = usageData;
  }

  /**
   * Forwards the parent and the attach flag unchanged. With attachToRoot true, the inflated root
   * is added to root during inflation.
   */
  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPermissionsBinding>inflateInternal(inflater, R.layout.fragment_permissions, null, false, component);
  }

  public static FragmentPermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_permissions.
   */
  @Deprecated
  public static FragmentPermissionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPermissionsBinding)bind(component, view, R.layout.fragment_permissions);
  }
}
