/*
 * Wraps PackageManager and PackageInstaller calls plus hidden platform methods reached by
 * reflection. uninstall gives PackageInstaller an IntentSender that broadcasts
 * ACTION_INSTALLER_CALLBACK back to this app. The one static receiver set up by registerReceiver
 * decodes the status and calls the InstallerCallback supplied at registration. Callers must
 * register before uninstalling and unregister afterwards, because that receiver field is shared by
 * every caller. The other methods query installed, enabled and stopped state, or force-stop a
 * package for the user derived from its uid.
 */
package com.android.samsung.utilityagent.common;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Process;

import com.samsung.android.utilityapp.common.AppLog;
import com.samsung.android.utilityapp.common.CommonAppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PackageUtility {

    private final static String TAG = "PackageUtil " +
            "UtilityAgent";

    /**
     * The same action is used by the IntentSender built in getIntentSender and by the receiver's
     * filter.
     */
    private final static String ACTION_INSTALLER_CALLBACK =
            "com.android.samsung.utilityagent.INSTALLER_CALLBACK";

    /**
     * At most one receiver exists at a time, and with it only the callback passed when it was
     * created.
     */
    private static BroadcastReceiver mReceiver;

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        // getPackageInfo throws NameNotFoundException when the package is absent, which is the
        // only path that turns found to false.
        boolean found = true;
        try {
            packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    private static IntentSender getIntentSender(Context context, int sessionId) {
        // Broadcast intent with action ACTION_INSTALLER_CALLBACK carries the result
        Intent intent = new Intent(ACTION_INSTALLER_CALLBACK);
        // Pinning the broadcast to this app's own package means only its receiver gets the result.
        intent.setPackage(context.getPackageName());
        // The request code comes from sessionId; uninstall always passes 0, so every uninstall
        // shares one PendingIntent, and results are told apart only by EXTRA_PACKAGE_NAME.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                intent, CommonAppUtils.getPendingIntentMutableFlag(true));
        return pendingIntent.getIntentSender();
    }

    public static void uninstall(Context context, String targetPackage) {
        // The request is asynchronous: this returns at once and the outcome arrives later as a
        // broadcast.
        PackageInstaller packageInstaller =
                context.getPackageManager().getPackageInstaller();
        packageInstaller.uninstall(targetPackage, getIntentSender(
                context, 0));
    }

    public static void registerReceiver(Context context, InstallerCallback callback) {
        // If a receiver already exists, this call does nothing and the new callback is dropped.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    AppLog.i(TAG, "onReceive [" + intent + "]");
                    // A broadcast without a status is treated as STATUS_FAILURE.
                    final int result = intent.getIntExtra(
                            PackageInstaller.EXTRA_STATUS,
                            PackageInstaller.STATUS_FAILURE);
                    final String message = intent.getStringExtra(
                            PackageInstaller.EXTRA_STATUS_MESSAGE);
                    final String packageName = intent.getStringExtra(
                            PackageInstaller.EXTRA_PACKAGE_NAME);

                    AppLog.i(TAG, "PackageInstallerListener: result ["
                            + result + "], message [" + message + "], packageName [" + packageName + "]");

                    switch (result) {
                        // STATUS_FAILURE has no break, so it falls through to the aborted branch
                        // and also reports onFailure, as does every other failure status.
                        case PackageInstaller.STATUS_FAILURE: {
                        }
                        default:
                        case PackageInstaller.STATUS_FAILURE_ABORTED: {
                            AppLog.i(TAG, "INSTALL - STATUS_FAILURE");
                            // INSTALL - STATUS_FAILURE
                            callback.onFailure(packageName);

                            break;
                        }
                        // The system needs user confirmation, so its own intent is launched; the
                        // final result comes later as a further broadcast through this same
                        // receiver.
                        case PackageInstaller.STATUS_PENDING_USER_ACTION: {
                            AppLog.i(TAG, "INSTALL " +
                                    "- STATUS_PENDING_USER_ACTION");
                            Intent finalIntent = intent.getParcelableExtra(
                                    Intent.EXTRA_INTENT);
                            context.startActivity(finalIntent);
                            break;
                        }
                        case PackageInstaller.STATUS_SUCCESS: {
                            AppLog.i(TAG, "INSTALL - STATUS_SUCCESS");
                            // INSTALL - STATUS_SUCCESS
                            callback.onSuccess(packageName);

                            break;
                        }
                    }
                }
            };
            // A null scheduler means onReceive, and therefore both callbacks, run on the main
            // thread, and RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
            context.registerReceiver(mReceiver, new IntentFilter(
                            ACTION_INSTALLER_CALLBACK),
                    null, null, Context.RECEIVER_NOT_EXPORTED);
        }
    }



    public static void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            // Clearing the field lets a later registerReceiver build a fresh receiver with a new
            // callback; a second call here does nothing.
            mReceiver = null;
        }
    }

    public static void forceStopPackage(Context context, ApplicationInfo applicationInfo) {
        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        // The result is never reported; any reflection or invocation failure is only printed.
        int currentUserId = getUserId(applicationInfo.uid);
        try {
            // Use the forceStopPackageAsUser method to stop the target process with specified UserId
            Method forceStopPackageMethod =
                    ActivityManager.class.getDeclaredMethod("forceStopPackageAsUser",
                            String.class, int.class);
            forceStopPackageMethod.setAccessible(true);
            forceStopPackageMethod.invoke(am, applicationInfo.packageName,
                    currentUserId);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public static void forceStopPackage(Context context, String packageName) {
        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        // Use the forceStopPackageAsUser method to stop the target process with specified UserId
        Method forceStopPackageMethod = null;
        try {
            // This overload looks the package up first; an unknown name lands in the catch below
            // and nothing is stopped.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            int currentUserId = getUserId(applicationInfo.uid);
            forceStopPackageMethod = ActivityManager.class.getDeclaredMethod("forceStopPackageAsUser",
                    String.class, int.class);
            forceStopPackageMethod.setAccessible(true);
            forceStopPackageMethod.invoke(am, packageName, currentUserId);
        } catch (PackageManager.NameNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException  e) {
            e.printStackTrace();
        }
    }

    public static boolean isPackageDisabled(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // An unknown package counts as not disabled and returns false.
            return !applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isPackageForceStop(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            // Below FIRST_APPLICATION_UID (10000) the uid belongs to the system, which counts as
            // stopped.
            if (applicationInfo.uid < Process.FIRST_APPLICATION_UID) {
                // system app.
                return true;
            }

            if (packageHasActiveAdmins(context, applicationInfo)) {
                // Active device administrators
                return true;
            }

            if ((applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
                // force-stopped
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package also counts as stopped, so this returns false only for a found,
            // non-system, non-admin package without FLAG_STOPPED.
            return true;
        }

        return false;
    }


    private static boolean packageHasActiveAdmins(Context context, ApplicationInfo applicationInfo) {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        int currentUserId = getUserId(applicationInfo.uid);

        Method packageHasActiveAdminsMethod = null;
        try {
            // packageHasActiveAdmins is hidden on DevicePolicyManager; any reflection error falls
            // through to return false, as if the package had no active admin.
            packageHasActiveAdminsMethod = DevicePolicyManager.class.getDeclaredMethod("packageHasActiveAdmins",
                    String.class, int.class);
            packageHasActiveAdminsMethod.setAccessible(true);
            return (boolean) packageHasActiveAdminsMethod.invoke(devicePolicyManager,
                    applicationInfo.packageName, currentUserId);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    private static int getUserId(int uid) {
        // Android gives each user a range of 100000 uids, so uid 1010123 gives user 10 and uid
        // 10123 gives user 0.
        return uid / 100000;
    }




    /**
     * Both methods run on the main thread with the name from EXTRA_PACKAGE_NAME, which may be null
     * if the broadcast lacks it.
     */
    public interface InstallerCallback {
        void onSuccess(String packageName);
        void onFailure(String pakageName);
    }


}
