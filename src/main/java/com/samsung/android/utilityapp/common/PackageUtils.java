/*
 * Wraps package, process and power-saving queries for installed apps, keyed by package name or by
 * uid. Several platform methods that are not public API are reached by reflection, and each of
 * those paths prints the failure and falls back to false, null or no action instead of throwing. A
 * uid is turned into a user id by getUserId, and that user id is what the reflective calls to the
 * activity, device policy and package managers receive. Sleep requests go through the battery
 * module's observable, and the sleep checks compare a version read from a system property against
 * the thresholds in MARS_Version.
 */
package com.samsung.android.utilityapp.common;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.samsung.sm.battery.data.UpdateFasObservable;
import com.android.samsung.sm.battery.data.entity.BatteryAppDataEntity;
import com.android.samsung.sm.battery.model.BatteryAppData;
import com.android.samsung.sm.battery.util.FasUtils;
import com.android.samsung.sm.battery.util.Reason;
import com.samsung.android.game.SemGameManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility Class
 */
public class PackageUtils {

    /**
     * UNKNOWN_UID tells getApplicationInfoAsUser to query the calling user's package manager
     * instead of a specific user.
     */
    interface Constants {
        int UNKNOWN_UID = -1;
        /**
         * Width of each user's uid block, so dividing a uid by it gives the user id, as getUserId
         * does.
         */
        int PER_USER_RANGE = 100000;

        String TAG = "PackageUtilsCommon";
    }

    public interface CommonConstants {
        String EXTRA_LIST_PACKAGE_GAME = "list_pkg_game";
    }

    public interface ForcedAppStandby {
        String COLUMN_UID = "uid";
        String COLUMN_PACKAGE_NAME = "package_name";
        String COLUMN_MODE = "mode";
        String COLUMN_REASON = "reason";

        Uri AUTHORITY_SDHMS_URI =
                Uri.parse("content://com.sec.android.sdhms.fasprovider");

        Uri AUTHORITY_SM_URI =
                Uri.parse("content://com.samsung.android.sm");

        /**
         * Releases below R read the forced-app-standby data from the first authority, and R and
         * later from the second; the choice is fixed once, when the interface is initialized.
         */
        Uri AUTHORITY_URI = Build.VERSION.SDK_INT < Build.VERSION_CODES.R ?
                AUTHORITY_SM_URI : AUTHORITY_SDHMS_URI;

        /**
         * The table uri is "ForcedAppStandby" appended to whichever authority was chosen above.
         */
        Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "ForcedAppStandby");
    }

    /**
     * Minimum values compared against the number read by getMarsVersion; the deep-sleep threshold
     * differs on devices that CheckChinaDevice.isChina reports as China.
     */
    interface MARS_Version {
        float VALID_VERSION_FOR_SLEEP = 5.2f;
        float VALID_VERSION_FOR_DEEP_SLEEP = 5.0f;
        float VALID_VERSION_FOR_DEEP_SLEEP_CHINA = 5.1f;
    }

    /**
     * Get package name
     *
     * @param context context
     * @param uid     uid
     * @return package name
     */
    public static String getPackageName(@NonNull Context context, int uid) {
        // A shared uid can map to several packages; only the first one returned is used, and null
        // comes back when the uid has none.
        String[] packages = context.getPackageManager().getPackagesForUid(uid);
        String packageName = null;
        if (packages != null && packages.length != 0) {
            packageName = packages[0];
        }
        return packageName;
    }

    /**
     * Builds a battery entry from the app's uid and package name and hands it to the observable,
     * with mode 1 to put the app to sleep and 0 otherwise; the log reason is picked from two fixed
     * entries of Reason.sReasonToString.
     */
    public static void handleAppSleeping(@NonNull Context context,
            @NonNull ApplicationInfo appInfo, boolean isToBePutToSleep) {
        BatteryAppData data = new BatteryAppDataEntity();
        data.setUid(appInfo.uid);
        data.setPackageName(appInfo.packageName);
        final String logReason = isToBePutToSleep ? Reason.sReasonToString[2]
                : Reason.sReasonToString[9];
        UpdateFasObservable.getInstance().updateForcedAppStandbyStatus(context, data,
                isToBePutToSleep ? 1 : 0,
                logReason);
        AppLog.i(Constants.TAG, "handleAppSleeping using custom lib pkg "
                + appInfo.packageName + ", isPutToSleep = " + isToBePutToSleep);
    }

    /**
     * True only when the mode is 1 or lower and the FAS helper does not report that this uid's
     * entry should be removed; for example, mode 2 returns false without consulting the helper,
     * because && short-circuits.
     */
    public static boolean canSavePower(@NonNull Context context, @NonNull ApplicationInfo info,
            int forcedAppStandbyMode) {
        return (forcedAppStandbyMode <= 1
                && !FasUtils.getInstance().shouldRemoveFasTable(context, info.uid));
    }

    /**
     * Calls forceStopPackageAsUser through reflection so the package is stopped only for the user
     * that owns the uid; if the method is missing or the call fails, the stack trace is printed
     * and nothing else happens.
     */
    public static void forceStopPkg(@NonNull Context context, @NonNull ApplicationInfo appInfo) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        int userId = getUserId(appInfo.uid);
        try {
            Method method = ActivityManager.class.getDeclaredMethod("forceStopPackageAsUser",
                    String.class, int.class);
            method.setAccessible(true);
            method.invoke(am, appInfo.packageName, userId);
        } catch (NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports an app as stopped when it has an active device admin, and otherwise when the stopped
     * flag is set in the given ApplicationInfo, which holds the state from when that object was
     * fetched.
     */
    public static boolean isPkgForceStop(@NonNull Context context, @NonNull ApplicationInfo appInfo) {
        if (packageHasActiveAdmins(context, appInfo)) {
            return true;
        }
        return (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
    }

    /**
     * Same check after looking the package up for the calling user; an unknown package is logged
     * and treated as not stopped.
     */
    public static boolean isPkgForceStop(@NonNull Context context, @NonNull String pkgName) {
        ApplicationInfo appInfo;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.e(Constants.TAG, e.toString());
            return false;
        }
        if (packageHasActiveAdmins(context, appInfo)) {
            return true;
        }
        return (appInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0;
    }

    /**
     * Asks the device policy manager, through its hidden method, whether the package has an active
     * admin for the uid's user; any reflection failure yields false.
     */
    private static boolean packageHasActiveAdmins(@NonNull Context context,
            @NonNull ApplicationInfo appInfo) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(
                Context.DEVICE_POLICY_SERVICE);
        int userId = getUserId(appInfo.uid);
        try {
            // The way that used to get DevicePolicyManager:packageHasActiveAdmins
            Method method = DevicePolicyManager.class.getDeclaredMethod(
                    "packageHasActiveAdmins", String.class, int.class);
            method.setAccessible(true);
            return (boolean) method.invoke(dpm, appInfo.packageName, userId);
        } catch (NoSuchMethodException | IllegalAccessException
                | InvocationTargetException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the package's ApplicationInfo, or null when either lookup path fails.
     */
    public static ApplicationInfo getApplicationInfoAsUser(@NonNull Context context,
            @NonNull String packageName, int uid) {
        // With UNKNOWN_UID no user is known, so the ordinary lookup for the calling user is used.
        if (uid == Constants.UNKNOWN_UID) {
            try {
                return context.getPackageManager().getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Get application info must use user-specific PM to get the desired data
                Method appInfoMethod = PackageManager.class.getDeclaredMethod(
                        "getApplicationInfoAsUser", String.class, int.class, int.class);
                appInfoMethod.setAccessible(true);
                return (ApplicationInfo) appInfoMethod.invoke(
                        context.getPackageManager(), packageName,
                        0, getUserId(uid));
            } catch (NoSuchMethodException | IllegalAccessException
                    | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static boolean isPkgDisabled(@NonNull Context context, @NonNull String pkgName) {
        int enabledStatus = context.getPackageManager().getApplicationEnabledSetting(pkgName);
        return enabledStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || enabledStatus == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
    }

    public static boolean isBackgroundRestricted(@NonNull Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        return am.isBackgroundRestricted();
    }

    /**
     * Integer division by the per-user range: uid 1010123 gives user 10 and uid 10123 gives user
     * 0, while UNKNOWN_UID (-1) truncates to 0.
     */
    public static int getUserId(int uid) {
        return uid / Constants.PER_USER_RANGE;
    }

    /**
     * Reads the property through SystemProperties.get with "0" as the default; if the class or
     * method is missing, the call fails or the value is not a number, the result stays 0, which is
     * below every MARS_Version threshold.
     */
    private static float getMarsVersion() {
        float marsVersion = 0;
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getDeclaredMethod("get", String.class, String.class);
            get.setAccessible(true);
            String version = (String) get.invoke(props, "sys.config.mars_version", "0");
            if (version != null) {
                marsVersion = Float.parseFloat(version);
            }
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException
                | InvocationTargetException | NumberFormatException e) {
            e.printStackTrace();
        }
        return marsVersion;
    }

    /**
     * For example, a property of "5.1" parses to 5.1, which is below 5.2, so sleep is reported as
     * unsupported.
     */
    public static boolean isMarsSupportSleep() {
        return getMarsVersion() >= MARS_Version.VALID_VERSION_FOR_SLEEP;
    }

    /**
     * China devices need 5.1 or above and others 5.0 or above, so a value of 5.0 passes only on
     * the second branch.
     */
    private static boolean isMarsSupportDeepSleep(Context context) {
        if (CheckChinaDevice.isChina(context)) {
            return getMarsVersion() >= MARS_Version.VALID_VERSION_FOR_DEEP_SLEEP_CHINA;
        } else {
            return getMarsVersion() >= MARS_Version.VALID_VERSION_FOR_DEEP_SLEEP;
        }
    }

    /**
     * Returns the game list only when the game manager reports itself available, and null
     * otherwise, so callers must handle null.
     */
    public static ArrayList<String> getGameList() {
        if (SemGameManager.isAvailable()) {
            SemGameManager gm = new SemGameManager();
            return (ArrayList<String>) gm.getGameList();
        }
        return null;
    }

    /**
     * Matches on a component built from this app's own package and the class name, so a service
     * with the same class name in another package does not count.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        String serviceClassName = serviceClass.getName();
        ComponentName serviceName = new ComponentName(context.getPackageName(),
                serviceClassName);
        // Integer.MAX_VALUE asks for every running service, so no match is cut off by the limit.
        List<ActivityManager.RunningServiceInfo> serviceList = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(
                Integer.MAX_VALUE);
        if (serviceList != null) {
            for (ActivityManager.RunningServiceInfo service : serviceList) {
                // Null entries are skipped, and the first match ends the search.
                if (service != null && serviceName.equals(service.service)) {
                    return true;
                }
            }
        }
        return false;
    }
}
