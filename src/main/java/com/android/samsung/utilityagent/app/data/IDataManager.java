/*
 * A callback-based plugin-list lookup: getListPlugins answers through the given callback, either
 * with the list or with a failure call that carries no detail.
 */
package com.android.samsung.utilityagent.app.data;

import android.content.Context;

import com.android.samsung.utilityagent.app.data.model.Plugin;

import java.util.ArrayList;

/**
 * Source of the plugin list.
 */
public interface IDataManager {

    void getListPlugins(Context context, GetListPluginsCallback callback);

    interface GetListPluginsCallback {
        void onGetListPluginsSuccess(ArrayList<Plugin> plugins);

        void onGetListPluginsFailed();
    }
}
