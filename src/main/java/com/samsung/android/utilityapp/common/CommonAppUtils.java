/*
 * Static helpers shared by the app's screens: per-user identity and icons, package lookups that
 * log and return a fallback instead of throwing, byte-size formatting, activity launching and
 * status-bar visibility. Hidden or vendor methods are reached through reflection. The private
 * getMethod and invoke pair looks up a public method first, then a declared one. Any lookup or
 * call failure becomes a default value.
 */
package com.samsung.android.utilityapp.common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.samsung.android.app.SemMultiWindowManager;
import com.samsung.android.knox.SemPersonaManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class CommonAppUtils {
    private static String TAG = "GalaxyLabs";
    public static final String TABLET = "screen.res.tablet";

    /**
     * Binary units: 1024 * 1024 * 1024 = 1073741824 still fits in an int before being widened to
     * long.
     */
    private static final long GB = 1024 * 1024 * 1024;
    private static final long MB = 1024 * 1024;
    private static final long KB = 1024;
    /**
     * Number of uids per Android user; getUserId divides by it, so uid 1010123 gives user 10.
     */
    private static final int PER_USER_RANGE = 100000;

    private static final int USER_ID_OWNER = 0;

    /**
     * Smallest screen width in dp below which a landscape phone hides the status bar.
     */
    private static final int SHOW_STATUS_BAR_THRESHOLD_WIDTH = 420;

    /**
     * String values compared by is(); only "1" counts as true.
     */
    private static final String FALSE = "0";
    private static final String TRUE = "1";

    /**
     * Calls the hidden getSecureFolderId through reflection. Keeps the result only when it is
     * positive, so both a non-positive answer and a reflection failure give -1.
     */
    public static int getSecureFolderId(Context context) {
        SemPersonaManager mSemPersonaManager = (SemPersonaManager) context.getSystemService("persona");
        int realID = -1;
        try {
            Method m = SemPersonaManager.class.getDeclaredMethod("getSecureFolderId", Context.class);
            int temp = (int) m.invoke(mSemPersonaManager, context);
            if (temp > 0) {
                realID = temp;
            }
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return realID;
    }

    public static Drawable getIconAppDrawable(Context context, Drawable defaultAppIcon, int appUid) {
        return context.getPackageManager().getUserBadgedIcon(defaultAppIcon, UserHandle.getUserHandleForUid(appUid));
    }

    /**
     * Turns the app uid into a user id before choosing an icon.
     */
    public static Bitmap getUserIcon(Context context, int userId, int uid) {
        return getUserIconByUserId(context, userId, getUserId(uid));
    }

    /**
     * Checked in order: a match with userId gives the bundled Knox icon, even when both are 0;
     * owner 0 otherwise gives null; any other user gets UserManager.getUserIcon through
     * reflection, or null on failure.
     */
    public static Bitmap getUserIconByUserId(Context context, int userId, int newUserId) {
        if (newUserId == userId) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_knox_user);
        } else if (newUserId == USER_ID_OWNER) {
            return null;
        } else {
            UserManager mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            Bitmap userIcon = null;
            try {
                Method m = UserManager.class.getMethod("getUserIcon", int.class);
                userIcon = (Bitmap) m.invoke(mUserManager, newUserId);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                e.printStackTrace();
            }
            return userIcon;
        }
    }

    private static int getUserId(int uid) {
        return (uid / PER_USER_RANGE);
    }

    /**
     * SystemProperties.get is static, so the class object passed as the receiver is ignored. Any
     * exception returns defaultString.
     */
    public static String getProp(String key, String defaultString) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class, String.class);
            return (String) getMethod.invoke(clazz, key, defaultString);
        } catch (Exception e) {
            AppLog.e(TAG, "error from getprop");
        }
        return defaultString;
    }

    /**
     * Uses 1024-based steps and string-resource formats. For example, 1536 is below MB, so it is
     * formatted as 1536 / 1024 = 1.5 with size_kb. Byte counts are passed as int. A null context
     * returns "".
     */
    public static String getSizeString(Context context, long size) {
        String string;
        if (context == null) {
            return "";
        }
        if (size < KB) {
            string = context.getString(R.string.size_b);
            return String.format(string, (int) size);
        } else if (size < MB) {
            string = context.getString(R.string.size_kb);
            return String.format(string, ((double) size) / KB);
        } else if (size < GB) {
            string = context.getString(R.string.size_mb);
            return String.format(string, size / ((double) MB));
        } else {
            string = context.getString(R.string.size_gb);
            return String.format(string, size / ((double) GB));
        }
    }

    /**
     * Returns "" for a null or unknown package, logging the cause, so callers need no null check.
     */
    public static String getAppName(Context context, String pkgName) {
        AppLog.i(TAG, "getAppName " + pkgName);
        ApplicationInfo appInfo = null;
        if (pkgName != null) {
            try {
                appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                AppLog.e(TAG, e.getMessage());
            }
        } else {
            AppLog.e(TAG, " getAppName packageName is null");
        }
        if (appInfo != null) {
            return context.getPackageManager().getApplicationLabel(appInfo).toString();
        }
        AppLog.e(TAG, " appInfo is null");
        return "";
    }

    /**
     * Calls the hidden PackageManager method reflectively; returns null when the method is missing
     * or the call throws.
     */
    public static List<PackageInfo> getInstalledPackagesAsUser(PackageManager packageManager, int flags, int userId) {
        return CommonAppUtils.invoke(packageManager, null,
                CommonAppUtils.getMethod(PackageManager.class, "getInstalledPackagesAsUser", Integer.TYPE, Integer.TYPE), flags, Integer.valueOf(userId));
    }

    /**
     * Returns -1 when the package is not installed for the context's user.
     */
    public static int getUid(Context context, String pkgName) {
        int uid = -1;
        try {
            ApplicationInfo aInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            uid = aInfo.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            AppLog.e(TAG, e.getMessage());
        }
        return uid;
    }

    /**
     * Returns null for a null or unknown package.
     */
    public static Drawable getAppIconDrawable(Context context, String pkgName) {
        AppLog.i(TAG, "getAppIconDrawable " + pkgName);
        ApplicationInfo appInfo = null;
        if (pkgName != null) {
            try {
                appInfo = context.getPackageManager().getApplicationInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                AppLog.e(TAG, e.getMessage());
            }
        } else {
            AppLog.e(TAG, " getAppIconDrawable packageName is null");
        }
        if (appInfo != null) {
            return context.getPackageManager().getApplicationIcon(appInfo);
        }
        AppLog.e(TAG, " appInfo is null");
        return null;
    }

    /**
     * The flags open app details in a fresh task for the given user. invoke swallows launch
     * failures and returns null, so the catch here does not see them.
     */
    public static void launchApplicationDetailsSettingActivity(Context context, String pkgName, int callingUserId) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setData(Uri.parse("package:" + pkgName));
        try {
            startActivityAsUser(context, intent, UserHandle.of(callingUserId));
        } catch (ActivityNotFoundException e) {
            AppLog.e(TAG, "err " + e);
        }
    }

    private static void startActivityAsUser(Context context, Intent intent, UserHandle user) {
        try {
            CommonAppUtils.invoke(context, null,
                    CommonAppUtils.getMethod(Context.class, "startActivityAsUser", Intent.class, UserHandle.class),
                    intent, user);
        } catch (Exception e) {
            AppLog.d(TAG, "startActivityAsUser Failed " + e);
        }
    }

    /**
     * A null method or any exception from the call, including one thrown inside the target,
     * returns defaultValue. The result is cast unchecked to T.
     */
    private static <T> T invoke(Object target, T defaultValue, Method method, Object... args) {
        if (method == null)
            return defaultValue;

        try {
            method.setAccessible(true);
            return (T) method.invoke(target, args);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * getMethod finds public methods, including inherited ones. getDeclaredMethod then finds
     * non-public methods declared on clazz itself. Null is returned when both fail.
     */
    private static Method getMethod(Class<?> clazz, String name, Class<?>... args) {
        if (null == clazz || TextUtils.isEmpty(name)) {
            return null;
        }

        Method result = null;
        try {
            result = clazz.getMethod(name, args);
        } catch (NoSuchMethodException nsme) {
            try {
                result = clazz.getDeclaredMethod(name, args);
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        return result;
    }

    /**
     * activityName must be a fully qualified class inside this app's own package.
     */
    public static void startActivitySafely(Context context, String activityName) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), activityName);

        startActivitySafely(context, intent);
    }

    /**
     * Only ActivityNotFoundException is caught; the single-top and clear-top flags reuse an
     * existing instance of the target.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        AppLog.d(TAG, " start " + intent.getClass());
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppLog.e(TAG, "Exception. startActivitySafely." + intent.getClass());
        }
    }

    /**
     * On S and later, returns MUTABLE or IMMUTABLE combined with UPDATE_CURRENT. Below S it
     * returns 0, which does not include UPDATE_CURRENT.
     */
    public static int getPendingIntentMutableFlag(boolean mutable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return mutable ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                    : PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        return 0;
    }

    public static void setStatusBar(Activity activity) {
        if (shouldHideStatusBar(activity)) {
            hideStatusBar(activity);
        } else {
            showStatusBar(activity);
        }
    }

    public static int getSmallestWidth(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp;
    }

    public static boolean shouldHideStatusBar(Context context) {
        // Hides only when every condition holds: the tablet property is not "1", no multi-window
        // mode, landscape, and smallest width below 420 dp. For example, a 360 dp phone in
        // landscape hides the bar.
        return !is(TABLET) && !isMultiWindow() && !isPortraitOrientation(context) && getSmallestWidth(context) < SHOW_STATUS_BAR_THRESHOLD_WIDTH;
    }

    public static boolean isPortraitOrientation(Context context) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isMultiWindow() {
        // A mode of 0 is treated as no multi-window.
        return new SemMultiWindowManager().getMode() != 0;
    }

    public static boolean is(String propertyKey) {
        // Reads a Java system property through System.getProperty, not an Android system property.
        // A missing key reads as "0".
        return TRUE.equals(System.getProperty(propertyKey, FALSE));
    }

    public static void hideStatusBar(Activity activity) {
        // The status bar is hidden with FLAG_FULLSCREEN, and showStatusBar clears that same flag.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
