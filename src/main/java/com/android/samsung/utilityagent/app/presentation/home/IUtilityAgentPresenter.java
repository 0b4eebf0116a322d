/*
 * Presenter contract adding removePackage, which UtilityAgentPresenter implements by uninstalling
 * the given plugin list on a background task.
 */
package com.android.samsung.utilityagent.app.presentation.home;

import com.android.samsung.utilityagent.app.data.model.Plugin;
import com.android.samsung.utilityagent.app.presentation.BasePresenter;

import java.util.ArrayList;

public interface IUtilityAgentPresenter extends BasePresenter {
    void removePackage(ArrayList<Plugin> plugin);
}
