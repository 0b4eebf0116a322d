/*
 * Wraps runtime-permission checks and permission-group lookups, plus a per-app preference that
 * decides whether a permission notice screen should be shown. isNoticePermissionNeeded combines
 * the China policy check with that stored flag, setNoticePermissionPreference updates the flag,
 * and startNoticePermissionActivity opens the notice screen by class name. Package-manager lookup
 * failures are caught and answered with null instead of being thrown.
 */
package com.samsung.android.utilityapp.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Check the requiring permissions are all granted
     *
     * @param context Context
     * @return true if all requiring permissions are granted
     */
    public static boolean isGrantRequiredPermission(Context context, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array yields true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when the package manager is missing, the group is unknown, or its icon id
     * cannot be resolved against this context's resources.
     */
    static public Drawable getPermissionGroupDrawable(Context context, String permissionGroup) {
        PermissionGroupInfo info;
        PackageManager pm;
        try {
            pm = context.getPackageManager();
            if (pm == null) {
                return null;
            }
            info = pm.getPermissionGroupInfo(permissionGroup, PackageManager.GET_META_DATA);
            return context.getResources().getDrawable(info.icon, null);

        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Same lookup as the drawable, but it reads the label resource; a failure prints a stack trace
     * and leaves the label null.
     */
    public static String getPermissionGroupLabel(Context context, String permissionGroup) {
        PermissionGroupInfo info;
        String label = null;
        PackageManager pm;
        try {
            pm = context.getPackageManager();
            if (pm == null) {
                return null;
            }
            info = pm.getPermissionGroupInfo(permissionGroup, PackageManager.GET_META_DATA);
            label = context.getResources().getString(info.labelRes);

        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return label;
    }

    public static String getPermissionGroupFromPermission(Context context, String permission) {
        PackageManager pm;
        String permissionGroupName = null;
        // Above P the group is not looked up at all: only WRITE_EXTERNAL_STORAGE maps to the
        // storage group, and any other permission returns null.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                permissionGroupName = Manifest.permission_group.STORAGE;
            }
        } else {
            // On P and below, the permission's own group is resolved through the package manager;
            // a permission with no group, or an unknown one, returns null.
            try {
                pm = context.getPackageManager();
                if (pm == null) {
                    return null;
                }
                PermissionInfo permissionInfo = pm.getPermissionInfo(permission,
                        PackageManager.GET_META_DATA);
                if (permissionInfo.group != null) {
                    permissionGroupName = pm.getPermissionGroupInfo(permissionInfo.group,
                            PackageManager.GET_META_DATA).name;
                }
            } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return permissionGroupName;
    }

    /**
     * True when the permission is not granted and the activity is not asked to show a rationale
     * for it.
     */
    public static boolean isNeverAskDeniedPermission(Activity activity, String permissionName) {
        return (ContextCompat.checkSelfPermission(activity, permissionName)
                != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat
                .shouldShowRequestPermissionRationale(activity, permissionName));
    }

    public static boolean isNoticePermissionNeeded(Context context, String packageName) {
        // only China model needs to show Permission notice dialog
        return (CheckChinaDevice.isChinaPolicy() && getNoticePermissionPreference(context,
                packageName));
    }

    /**
     * The preference file and the key prefix both come from getPackagePreference, so the one
     * package named there and all other callers keep separate flags; an unset flag reads as true,
     * so the notice is needed until it is cleared.
     */
    public static boolean getNoticePermissionPreference(final Context context,
            String callingPackage) {
        String packageName = getPackagePreference(callingPackage);
        final String key = packageName + "app_booster_notice_permission_needed";
        SharedPreferences preference = context.getSharedPreferences(packageName,
                Context.MODE_PRIVATE);
        return preference.getBoolean(key, true /* defaultValue */);
    }

    /**
     * Writes under the same file and key that getNoticePermissionPreference reads; apply() saves
     * the value asynchronously.
     */
    public static void setNoticePermissionPreference(final Context context,
            String callingPackage, boolean needed) {
        String packageName = getPackagePreference(callingPackage);
        final String key = packageName + "app_booster_notice_permission_needed";
        final SharedPreferences preference = context.getSharedPreferences(
                packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(key, needed);
        editor.apply();
    }

    /**
     * Only that one package maps to "icebox_preference"; every other value, including null, maps
     * to "app_booster_preference".
     */
    private static String getPackagePreference(String callingPackage) {
        return "com.android.samsung.icebox".equals(callingPackage)
                ? "icebox_preference" : "app_booster_preference";
    }

    /**
     * The activity class is loaded by name, so a missing class, or any exception from the start
     * call, is only logged and no screen appears.
     */
    public static void startNoticePermissionActivity(Context context, String packageName) {
        try {
            final Class activityClass = Class.forName(
                    "com.samsung.android.utilityapp.common.permission.NoticePermissionActivity");
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("packageName", packageName);

            CommonAppUtils.startActivitySafely(context, intent);
        } catch (Exception e) {
            AppLog.e("GalaxyLabs", "callingPackage " + packageName + " "
                    + e.getMessage());
        }
    }
}
