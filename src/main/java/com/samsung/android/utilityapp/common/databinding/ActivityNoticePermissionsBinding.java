/*
 * Holds typed references to the button row, the cancel and continue buttons, the content area and
 * the title of the activity_notice_permissions layout, obtained by inflating or binding that
 * layout through the data binding library. Each overload that takes no component forwards to a
 * deprecated overload with DataBindingUtil.getDefaultComponent(). Those overloads call
 * inflateInternal or ViewDataBinding.bind with R.layout.activity_notice_permissions and cast the
 * result to this type. Unlike the other activity bindings here, it has no toolbar or app bar
 * fields.
 */
package com.samsung.android.utilityapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.utilityapp.common.R;

public abstract class ActivityNoticePermissionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView title;

  protected ActivityNoticePermissionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttons, Button cancelButton, RelativeLayout content,
      Button continueButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.cancelButton = cancelButton;
    this.content = content;
    this.continueButton = continueButton;
    this.title = title;
  }

  @NonNull
  public static ActivityNoticePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticePermissionsBinding>inflateInternal(inflater, R.layout.activity_notice_permissions, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, which leaves the caller to attach
   * getRoot().
   */
  @NonNull
  public static ActivityNoticePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticePermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoticePermissionsBinding>inflateInternal(inflater, R.layout.activity_notice_permissions, null, false, component);
  }

  public static ActivityNoticePermissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from activity_notice_permissions.
   */
  @Deprecated
  public static ActivityNoticePermissionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNoticePermissionsBinding)bind(component, view, R.layout.activity_notice_permissions);
  }
}
