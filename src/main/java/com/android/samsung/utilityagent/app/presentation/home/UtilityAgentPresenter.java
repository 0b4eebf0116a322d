/*
 * Drives removal of a list of plugin packages for the home screen. start fetches the list from
 * DataManager and hands it to the view for confirmation, and removePackage then runs
 * RemovePackageAsyncTask. That task uninstalls the installed entries other than the last one, one
 * at a time, waiting after each request for the result broadcast that PackageUtility delivers.
 * Only when none of those remain installed does it delete ICEBOX_EXTERNAL_FOLDER on the SD card
 * and uninstall the last entry; otherwise it shows a failure toast and finishes the view. The
 * worker thread and the receiver callbacks share the mPause and numberOfSuccess fields.
 */
package com.android.samsung.utilityagent.app.presentation.home;

import static com.android.samsung.utilityagent.common.Constants.TAG;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.widget.Toast;

import com.android.samsung.utilityagent.R;
import com.android.samsung.utilityagent.app.data.DataManager;
import com.android.samsung.utilityagent.app.data.IDataManager;
import com.android.samsung.utilityagent.app.data.model.Plugin;
import com.android.samsung.utilityagent.common.AppUtils;
import com.android.samsung.utilityagent.common.Constants;
import com.android.samsung.utilityagent.common.PackageUtility;
import com.samsung.android.utilityapp.common.AppLog;

import java.util.ArrayList;
import java.util.Map;

public class UtilityAgentPresenter implements IUtilityAgentPresenter {

    private Context mContext;
    private IUtilityAgentView mUtilityAgentView;
    private IDataManager mDataManager;
    /**
     * Work coming from the background thread (dialogs, toasts, finishing) is posted through this
     * main-thread handler, because the view may only be touched there.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    UtilityAgentPresenter(Context context, IUtilityAgentView utilityAgentView) {
        mContext = context;
        mUtilityAgentView = utilityAgentView;
        mDataManager = DataManager.getInstance();
    }
    @Override
    public void start() {
        checkPackageInstall();
    }

    private void checkPackageInstall() {
        AppLog.i(TAG, "checkPackageInstall");
        getListPlugins();
    }

    /**
     * The result arrives through the callback below; on failure only an error is logged, so no
     * confirmation dialog appears and the view is left as it is.
     */
    private void getListPlugins() {
        AppLog.i(TAG, "showRemovePackageConfirmDialog");
        mDataManager.getListPlugins(mContext, new IDataManager.GetListPluginsCallback() {
            @Override
            public void onGetListPluginsSuccess(ArrayList<Plugin> Plugins) {
                AppLog.i(TAG, "onGetListPluginsSuccess: "+ Plugins.size());
                mUtilityAgentView.showRemovePackageConfirmDialog(Plugins);
            }

            @Override
            public void onGetListPluginsFailed() {
                AppLog.e(TAG, "onGetListPluginsFailed");
            }
        });
    }

    /**
     * PackageUtility keeps a single receiver, so while one task is registered, another task
     * started here gets no callbacks of its own and waits out each timeout.
     */
    @Override
    public void removePackage(ArrayList<Plugin> plugins) {
        new RemovePackageAsyncTask(plugins).execute();
    }

    private class RemovePackageAsyncTask extends AsyncTask<Void, String, Integer> {

        private ArrayList<Plugin> plugins;
        /**
         * Incremented by the success callback on the main thread and read by doInBackground on the
         * worker thread, hence volatile.
         */
        private volatile int numberOfSuccess;
        /**
         * Set by the worker before each uninstall and cleared by either receiver callback;
         * volatile so the polling loop sees the main thread's write.
         */
        private volatile boolean mPause;

        private RemovePackageAsyncTask(ArrayList<Plugin> plugins) {
            this.plugins = plugins;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Registering before doInBackground starts means no result broadcast for the first
            // uninstall can arrive unheard.
            registerReceiver();
            numberOfSuccess = 0;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate();
            if (values.length > 0) {
                // The only value published is the last entry's display name, sent just before its
                // uninstall starts.
                mUIHandler.post(()->mUtilityAgentView.showUninstallingDialog(values[0]));
            }
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Installed state is read again from the package manager rather than from the
            // callbacks, since a wait may have timed out or a removal may have failed.
            removePackages(getInstalledPlugins());
            if (getInstalledPlugins().isEmpty()) {
                AppLog.i(TAG, "RemovePackage uninstall agent");
                String sdCardPath = AppUtils.getSdCardPath(mContext);
                if (sdCardPath != null) {
                    AppUtils.deleteDirectoryRecursive(sdCardPath + Constants.ICEBOX_EXTERNAL_FOLDER);
                }
                // The last entry is handled apart: with three plugins, indices 0 and 1 go through
                // removePackages and index 2 is uninstalled only here, after both are gone.
                int lastIndex = plugins.size() - 1;
                publishProgress(plugins.get(lastIndex).getDisplayName());
                // When the result for this package arrives and its name equals this app's own
                // package name, the callback unregisters the receiver.
                uninstallPlugin(plugins.get(lastIndex).getPackageName());
            } else {
                // Some entry is still installed, so the last one is not uninstalled; the receiver
                // is dropped here because no further results are expected.
                mUIHandler.post(()-> Toast.makeText(mContext, R.string.uninstalling_app_failed_message, Toast.LENGTH_LONG).show());
                AppLog.i(TAG, "RemovePackage finish ");
                unregisterReceiver();
                mUIHandler.post(() -> mUtilityAgentView.finishActivity());
            }
            // Counts only the success broadcasts received so far; the result for the last entry
            // may land after this value is returned.
            return numberOfSuccess;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            AppLog.i(TAG, "RemovePackageAsyncTask: onPostExecute " + integer);
        }

        /**
         * Builds a package name to display name map from the live package manager state, leaving
         * out entries that are no longer installed.
         */
        private Map<String, String> getInstalledPlugins() {
            Map<String, String> mapInstalledPlugin = new ArrayMap<>();

            int lastIndex = plugins.size() - 1;

            // The bound excludes lastIndex, so the last entry never appears in this map.
            for (int i = 0; i < lastIndex; i++) {
                if (PackageUtility.isPackageInstalled(plugins.get(i).getPackageName(), mContext.getPackageManager())) {
                    mapInstalledPlugin.put(plugins.get(i).getPackageName(), plugins.get(i).getDisplayName());
                    AppLog.i(TAG, "getInstalledPlugins " + plugins.get(i).getPackageName());
                }
            }
            return mapInstalledPlugin;
        }

        private void removePackages(Map<String, String> packages) {
            if (packages != null) {
                for (String pkgName : packages.keySet()) {
                    AppLog.i(TAG, "RemovePackage uninstall " + pkgName);
                    // Set before the uninstall request; setting it afterwards could overwrite a
                    // fast callback's false and force the full wait.
                    mPause = true;
                    mUIHandler.post(() -> mUtilityAgentView.showUninstallingDialog(packages.get(pkgName)));
                    uninstallPlugin(pkgName);
                    long now = System.currentTimeMillis();
                    long startTime = System.currentTimeMillis();
                    // Polls every 200 ms until a callback clears mPause or 120000 ms (two minutes)
                    // pass, so one package can hold the loop for at most about two minutes; the
                    // callback's package name is not checked.
                    while (mPause && now < startTime + 120000) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        now = System.currentTimeMillis();
                    }
                }
            }
        }

        private void uninstallPlugin(String packageName) {
            PackageUtility.uninstall(mContext, packageName);
        }

        private void registerReceiver() {
            PackageUtility.registerReceiver(mContext, new PackageUtility.InstallerCallback() {
                @Override
                public void onSuccess(String pakageName) {
                    AppLog.i(TAG, "RemovePackage onSuccess");
                    mPause = false;
                    numberOfSuccess++;
                    // Only the result for this app's own package unregisters; results for other
                    // packages just release the waiting loop.
                    if (isLastPackage(pakageName)) {
                        unregisterReceiver();
                    }
                }

                @Override
                public void onFailure(String pakageName) {
                    AppLog.i(TAG, "RemovePackage onFailure");
                    mPause = false;
                    // A failure on this app's own package also finishes the view, while a success
                    // on it only unregisters.
                    if (isLastPackage(pakageName)) {
                        unregisterReceiver();
                        mUIHandler.post(() -> mUtilityAgentView.finishActivity());
                    }

                }
            });
        }

        private void unregisterReceiver() {
            PackageUtility.unRegisterReceiver(mContext);
        }

        private boolean isLastPackage(String packageName) {
            // The last package is recognised by equality with the context's own package name, not
            // by its position in plugins.
            return mContext.getPackageName().equals(packageName);
        }

    }
}
