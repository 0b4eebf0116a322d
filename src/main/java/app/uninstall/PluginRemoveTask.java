/*
 * Uninstalls a list of plugin packages one at a time in the background. If none of them is left
 * installed afterwards, it also removes the final list entry. onPreExecute registers a shared
 * InstallerReceiver for the action that uninstallPackage's PendingIntent broadcasts.
 * doInBackground then walks the installed entries and blocks on the waiting flag after each
 * request. UI work is posted to the Handler taken from host.a, and the receiver slot in
 * ReceiverRegistry is shared state that unregisterInstallReceiver clears.
 */
package app.uninstall;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.emoji2.text.k_2;
import androidx.emoji2.text.t_2;

import com.android.samsung.utilityagent.app.data.model.Plugin;

import callback.TaskCallback;

import java.util.ArrayList;

import logging.AppLogger;

import receiver.InstallerReceiver;

import registry.ReceiverRegistry;

import runner.TaskRunnable;

import storage.StorageUtils;

public final class PluginRemoveTask extends AsyncTask {
    public final t_2 host;
    public final ArrayList plugins;
    public int resultCode;
    /**
     * Raised before each uninstall request and polled by the worker thread in doInBackground;
     * volatile so a write from another thread is visible to that loop.
     */
    public volatile boolean waiting;

    public PluginRemoveTask(t_2 host, ArrayList arrayList) {
        this.host = host;
        this.plugins = arrayList;
    }

    // The last entry is the agent itself and is not checked here.
    public final ArrayMap getInstalledPlugins() {
        ArrayMap arrayMap = new ArrayMap();
        ArrayList arrayList = this.plugins;
        // With a one-entry list the loop never runs and the map is empty, which sends
        // doInBackground straight to removing that entry.
        int size = arrayList.size() - 1;
        for (int i = 0; i < size; i++) {
            String packageName = ((Plugin) arrayList.get(i)).getPackageName();
            PackageManager packageManager = ((Context) this.host.c).getPackageManager();
            // getPackageInfo serves only as an existence test: a NameNotFoundException means the
            // package is absent and it is skipped, so the map holds package name to display name
            // for installed entries only.
            try {
                packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException unused) {
                continue;
            }
            arrayMap.put(((Plugin) arrayList.get(i)).getPackageName(), ((Plugin) arrayList.get(i)).getDisplayName());
            AppLogger.log("GalaxyLabsAgent", "getInstalledPlugins " + ((Plugin) arrayList.get(i)).getPackageName());
        }
        return arrayMap;
    }

    public final void uninstallPackage(String str) {
        Context context = (Context) this.host.c;
        PackageManager packageManager = context.getPackageManager();
        PackageInstaller packageInstaller = packageManager.getPackageInstaller();
        Intent intent = new Intent("com.android.samsung.utilityagent.INSTALLER_CALLBACK");
        // The broadcast carries the action that onPreExecute's filter listens for, so the
        // installer's result reaches InstallerReceiver; request code 0 is shared by every package,
        // and the flags depend on whether the SDK level is at least 34.
        packageInstaller.uninstall(str, PendingIntent.getBroadcast(context, 0, intent, Build.VERSION.SDK_INT >= 34 ? 50331648 : 167772160).getIntentSender());
    }

    public final void unregisterInstallReceiver() {
        Context context = (Context) this.host.c;
        // Unregisters only while the shared slot is set and then nulls it, so a second call does
        // nothing.
        InstallerReceiver receiver = ReceiverRegistry.installerReceiver;
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            ReceiverRegistry.installerReceiver = null;
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        ArrayMap installedPlugins = getInstalledPlugins();
        t_2 host = this.host;
        for (Object key : installedPlugins.keySet()) {
            String str = (String) key;
            AppLogger.log("GalaxyLabsAgent", "RemovePackage uninstall " + str);
            // The flag is raised before the request is sent; if it were set afterwards, a clear
            // made by a fast callback could be overwritten.
            this.waiting = true;
            ((android.os.Handler) host.a).post(new k_2(this, installedPlugins, str, 3));
            uninstallPackage(str);
            // Wait for the installer callback, at most two minutes per package.
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis();
            // The deadline is the first timestamp plus 120000 ms and the loop polls every 200 ms,
            // so starting at t=1000 it gives up once the clock reaches 121000, after about 600
            // sleeps; an interrupt is only printed and the wait goes on.
            while (this.waiting && currentTimeMillis < currentTimeMillis2 + 120000) {
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                currentTimeMillis = System.currentTimeMillis();
            }
        }
        // The installed set is queried again because a request may have timed out or been refused.
        // Only when every checked plugin is gone is the fixed data directory under the storage
        // path deleted, the last entry's display name published as progress, and that entry
        // uninstalled.
        if (getInstalledPlugins().isEmpty()) {
            AppLogger.log("GalaxyLabsAgent", "RemovePackage uninstall agent");
            String storagePath = StorageUtils.getStoragePath((Context) host.c);
            if (storagePath != null) {
                StorageUtils.deletePath(storagePath.concat("/Android/data/com.android.samsung.icebox"));
            }
            ArrayList arrayList = this.plugins;
            publishProgress(new String[]{((Plugin) arrayList.get(arrayList.size() - 1)).getDisplayName()});
            uninstallPackage(((Plugin) arrayList.get(arrayList.size() - 1)).getPackageName());
        } else {
            ((android.os.Handler) host.a).post(new UninstallRunnable(this, 0));
            AppLogger.log("GalaxyLabsAgent", "RemovePackage finish ");
            unregisterInstallReceiver();
            ((android.os.Handler) host.a).post(new UninstallRunnable(this, 1));
        }
        // resultCode is reset to 0 in onPreExecute and nothing in this class changes it
        // afterwards.
        return Integer.valueOf(this.resultCode);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        Integer num = (Integer) obj;
        super.onPostExecute(num);
        AppLogger.log("GalaxyLabsAgent", "RemovePackageAsyncTask: onPostExecute " + num);
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        Context context = (Context) this.host.c;
        TaskCallback callback = new TaskCallback(22, this);
        // onPreExecute runs before doInBackground, so the receiver is in place before the first
        // request; an existing receiver in the registry is reused rather than registered twice,
        // and SDK 33 and above use the overload with a flags argument.
        if (ReceiverRegistry.installerReceiver == null) {
            ReceiverRegistry.installerReceiver = new InstallerReceiver(1, callback);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(ReceiverRegistry.installerReceiver, new IntentFilter("com.android.samsung.utilityagent.INSTALLER_CALLBACK"), (String) null, (Handler) null, 2);
            } else {
                context.registerReceiver(ReceiverRegistry.installerReceiver, new IntentFilter("com.android.samsung.utilityagent.INSTALLER_CALLBACK"), (String) null, (Handler) null);
            }
        }
        this.resultCode = 0;
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        // super receives an empty array, and the TaskRunnable is posted only when a value was
        // published, as doInBackground does with the last entry's display name.
        super.onProgressUpdate(new String[0]);
        if (strArr.length > 0) {
            ((android.os.Handler) this.host.a).post(new TaskRunnable(this, 7, strArr));
        }
    }
}
