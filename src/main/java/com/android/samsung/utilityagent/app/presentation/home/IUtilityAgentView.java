/*
 * View contract the presenter drives: show the plugin list for confirmation, show an uninstalling
 * dialog for each package by display name, and finish the activity.
 */
package com.android.samsung.utilityagent.app.presentation.home;

import com.android.samsung.utilityagent.app.data.model.Plugin;
import com.android.samsung.utilityagent.app.presentation.BaseView;

import java.util.ArrayList;

public interface IUtilityAgentView extends BaseView<IUtilityAgentPresenter> {
    void finishActivity();
    void showRemovePackageConfirmDialog(ArrayList<Plugin> plugins);
    void showUninstallingDialog(String displayName);
}
