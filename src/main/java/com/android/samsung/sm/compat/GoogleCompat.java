/*
 * Reaches hidden framework constants, methods and services through CompatUtils reflection and
 * wraps each reach in a plain static method. Each wrapper supplies its own fallback when the
 * member is absent or the call fails: a default constant, -1, false, null, or a logged no-op. Some
 * wrappers work in two steps: one call fetches a service object or Method, and another call uses
 * it, as with getIActivityManagerObj, getKillBgAsUserMethod and invokeKillBgProcessesAsUser. The
 * nested Process class reads the procfs parser flags once at construction and builds format arrays
 * for readProcFile from them.
 */
package com.android.samsung.sm.compat;

import static com.android.samsung.sm.compat.CompatUtils.getField;
import static com.android.samsung.sm.compat.CompatUtils.getFieldValue;
import static com.android.samsung.sm.compat.CompatUtils.getMethod;
import static com.android.samsung.sm.compat.CompatUtils.invoke;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.IUsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Environment;
import android.os.IBinder;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.util.Log;

import com.android.samsung.sm.compat.CompatUtils.ServiceManagerCompat;
import com.samsung.android.app.usage.IUsageStatsWatcher;
import com.samsung.android.util.SemLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class GoogleCompat {

    public static int getAppOpsManager_OP_GET_USAGE_STATS() {
        // Gives -1 if the field cannot be found or read.
        return getFieldValue(AppOpsManager.class, Integer.valueOf(-1), getField(AppOpsManager.class, "OP_GET_USAGE_STATS")).intValue();
    }

    public static long[] getFileSystemStats(IBinder service) {
        long[] ret = null;
        try {
            // The binder's interface descriptor is used as a class name, and appending "$Stub"
            // names the nested stub class whose asInterface wraps the binder. A null service
            // throws here, and the catch below returns null.
            Class<?> interface_class = CompatUtils.getClass(service.getInterfaceDescriptor());
            Class<?> stub_class = CompatUtils.getClass(service.getInterfaceDescriptor() + "$Stub");
            Method asInterface = getMethod(stub_class, "asInterface", IBinder.class);
            Object remoteMemoryInterface = null;
            if (asInterface != null) {
                // If asInterface is not found, the receiver stays null. The instance call below
                // then throws NullPointerException, which is caught, and the method returns null.
                remoteMemoryInterface = asInterface.invoke(stub_class, service);
            }
            String path = Environment.getDataDirectory().getPath();
            Method getFileSystemStats = getMethod(interface_class, "getFileSystemStats", String.class);
            if (getFileSystemStats != null) {
                getFileSystemStats.setAccessible(true);
                Object object = getFileSystemStats.invoke(remoteMemoryInterface, path);
                // ret is assigned before the log line, so if logging fails on a short array, the
                // catch still lets the array be returned.
                ret = (long[])object;
                SemLog.d("SM_GCompat", "getFileSystemStats : "+ret[0]+", "+ret[1]);
            } else {
                SemLog.w("SM_GCompat", "getFileSystemStats fail");
            }
        } catch (final Exception e) {
            SemLog.w("SM_GCompat", "getFileSystemStats fail", e);
        }
        return ret;
    }

    public static int getDeleteAllUsersType() {
        // Falls back to 1 if the constant cannot be read.
        return getFieldValue(PackageManager.class, 1, getField(PackageManager.class, "DELETE_ALL_USERS")).intValue();
    }

    public static Boolean isEncryptSupportedForOos(Boolean defVal) {
        Boolean isEnabled = defVal;
        try{
            Method isEncrypted;
            isEncrypted = getMethod(StorageManager.class, "isEncrypted");
            // A missing method returns the caller's defVal.
            if (isEncrypted == null) return defVal;
            isEncrypted.setAccessible(true);
            // A failure inside invoke returns false, not defVal, so the caller can tell "method
            // absent" from "call failed" only if defVal is true.
            isEnabled = invoke(StorageManager.class, false, isEncrypted);
            SemLog.d("SM_GCompat", "isEnabled : "+isEnabled);
        }catch (Exception | Error e) {
            Log.e("SM_GCompat", "Unable to call method");
        }
        return isEnabled;
    }

    public static String secureSetting_LOCK_SCREEN_ALLOW_PRIVATE_NOTIFICATIONS() {
        // The receiver argument is ignored for a static field, so the AppOpsManager class has no
        // effect. The result is null if the constant cannot be read.
        return getFieldValue(AppOpsManager.class, null,
                getField(Settings.Secure.class, "LOCK_SCREEN_ALLOW_PRIVATE_NOTIFICATIONS"));
    }

    public static String secureSetting_LOCK_SCREEN_SHOW_NOTIFICATIONS() {
        return getFieldValue(AppOpsManager.class, null,
                getField(Settings.Secure.class, "LOCK_SCREEN_SHOW_NOTIFICATIONS"));
    }

    public static boolean registerUsageStatsWatcher(final IUsageStatsWatcher usageStatsCallback) {
        if(null == usageStatsCallback) { return false; }

        // If the service binder is null, asInterface gives null, and the reflective call below
        // throws inside the try, so the method returns false.
        final IUsageStatsManager usm =IUsageStatsManager.Stub.asInterface(ServiceManagerCompat.getService(Context.USAGE_STATS_SERVICE));
        final Method registerUsageStatsWatcher = getMethod(IUsageStatsManager.class, "registerUsageStatsWatcher", IUsageStatsWatcher.class);

        try {
            // A null Method from the lookup also throws here, and that is caught as a registration
            // failure.
            registerUsageStatsWatcher.setAccessible(true);
            registerUsageStatsWatcher.invoke(usm, usageStatsCallback);
        } catch (Exception | Error e) {
            SemLog.w("SM_GCompat", "UsageStats watcher registration error", e);
            return false;
        }
        return true;
    }

    public static boolean unregisterUsageStatsWatcher(final IUsageStatsWatcher usageStatsCallback) {
        if(null == usageStatsCallback) { return false; }

        final IUsageStatsManager usm = IUsageStatsManager.Stub.asInterface(ServiceManagerCompat.getService(Context.USAGE_STATS_SERVICE));
        // Mirrors registration: any lookup or call failure, including a null Method or service,
        // returns false.
        final Method unregisterUsageStatsWatcher = getMethod(IUsageStatsManager.class, "unregisterUsageStatsWatcher", IUsageStatsWatcher.class);
        try {
            unregisterUsageStatsWatcher.setAccessible(true);
            unregisterUsageStatsWatcher.invoke(usm, usageStatsCallback);
        } catch (Exception | Error e) {
            SemLog.w("SM_GCompat", "UsageStats watcher unregistration error", e);
            return false;
        }
        return true;
    }

    public static int get_FLAG_HAS_ACTIVITIES() {
        // Falls back to 0, which makes any test of the form flags & FLAG_HAS_ACTIVITIES false.
        return getFieldValue(null, 0,
                getField(ActivityManager.RunningAppProcessInfo.class, "FLAG_HAS_ACTIVITIES")).intValue();
    }

    /**
     * Returned so callers can resolve the field once and pass it into get_PROCESS_FLAGS for each
     * process.
     */
    public static Field get_FIELD_PROCESS_FLAGS() {
        return getField(ActivityManager.RunningAppProcessInfo.class, "flags");
    }
    public static int get_PROCESS_FLAGS(ActivityManager.RunningAppProcessInfo info, Field field)
    {
        // Returns CompatUtils.ERROR_CASE (-1) when the field is null or unreadable. Because -1 has
        // every bit set, callers that test bits should check for it first.
        return ((Integer) getFieldValue(info, Integer.valueOf(CompatUtils.ERROR_CASE), field)).intValue();
    }

    public static Object getWindowManagerService(){
        final Class<?> windowManagerClass = CompatUtils.getClass("android.view.WindowManagerGlobal");
        final Method getWMS = getMethod(windowManagerClass, "getWindowManagerService");
        // Null when the class or method is missing or the call fails.
        return invoke(windowManagerClass, null, getWMS);
    }

    public static void getInitialDisplaySize(Object iWindowManager, int display, Point outSize){
        final Class<?> iWindowManagerClass = CompatUtils.getClass("android.view.IWindowManager");
        final Method getInitialDisplaySize = getMethod(iWindowManagerClass, "getInitialDisplaySize", int.class, Point.class);
        // Fills outSize in place. When the method is missing or fails, outSize is left as it was
        // and no error is reported.
        invoke(iWindowManager, null, getInitialDisplaySize, display, outSize);
    }

    public static UserHandle getUserHandleOf(int uid) {
        final Method of = getMethod(UserHandle.class, "of", int.class);
        // Null if UserHandle.of is unavailable.
        return (UserHandle)invoke(null, null, of, uid);
    }

    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName, int userId) {
        final Method getApplicationInfoAsUser = getMethod(PackageManager.class, "getApplicationInfoAsUser", String.class, int.class, int.class);
        // Always asks for GET_META_DATA; null on any lookup or call failure.
        return (ApplicationInfo) invoke(packageManager, null, getApplicationInfoAsUser, packageName, PackageManager.GET_META_DATA, userId);
    }

    public static String getDefaultDialerApplication(Context context) {
        String defaultDialerName = null;
        try{
            Class<?> defaultDialerManager = Class.forName("android.telecom.DefaultDialerManager");
            // Only reflection errors are caught. An unchecked exception from the lookup itself,
            // such as a SecurityException, would reach the caller.
            defaultDialerName = (String) defaultDialerManager.getMethod("getDefaultDialerApplication", Context.class).invoke(defaultDialerManager, context);
            SemLog.d("SM_GCompat", "Default Dialer appName : " + defaultDialerName);
        }catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e){
            SemLog.d("SM_GCompat", "Error on getDefaultDialerApplication : " + e);
        }
        return defaultDialerName;
    }

    public static String getDefaultSmsApplication(Context context) {
        String defaultSmsName = null;
        try{
            Class<?> smsApplication = Class.forName("com.android.internal.telephony.SmsApplication");
            // The boolean argument is passed as true. A null ComponentName or any exception leaves
            // the result null.
            ComponentName component = (ComponentName) smsApplication.getMethod("getDefaultSmsApplication", Context.class, boolean.class).invoke(smsApplication, context, true);
            if (component != null){
                defaultSmsName = component.getPackageName();
                SemLog.d("SM_GCompat", "Default sms appName : " + defaultSmsName);
            }
        }catch (Exception e) {
            SemLog.d("SM_GCompat", "Error on getDefaultSmsApplication : " + e);
        }
        return defaultSmsName;
    }

    public static Object getIActivityManagerObj(Context context) {
        final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        final Method getService = getMethod(ActivityManager.class, "getService");
        // The service is fetched through the ActivityManager instance, and any failure gives null.
        final Object IActivityManagerObj = invoke(am, null, getService);
        return IActivityManagerObj;
    }

    public static Method getKillBgAsUserMethod() {
        final Class<?> iActivityManagerCls = CompatUtils.getClass("android.app.IActivityManager");
        // Resolved separately so a caller can look the method up once and reuse it with
        // getIActivityManagerObj for many packages.
        Method killBgAsUser = getMethod(iActivityManagerCls, "killBackgroundProcesses", String.class, int.class);
        return killBgAsUser;
    }

    public static void invokeKillBgProcessesAsUser(String packageName, int uid, Object IActivityManagerObj, Method killBgAsUser) {
        // The result and any failure are discarded, so a null object or method makes this a silent
        // no-op.
        invoke(IActivityManagerObj, null, killBgAsUser, packageName, uid);
    }

    public static List<PackageInfo> getInstalledPackagesAsUser(PackageManager pm, int flags, int userId) {
        Method getInstalledPackagesAsUser = getMethod(android.content.pm.PackageManager.class, "getInstalledPackagesAsUser",
                int.class, int.class);
        // Null when the method is missing or fails; callers must handle null, not an empty list.
        return (List<PackageInfo>) invoke(pm, null, getInstalledPackagesAsUser, flags, userId);
    }

    public static int getPackageUidAsUser(PackageManager pm, String packageName, int userId) {
        int retUid = -1;
        Method getPackageUidAsUser = getMethod(android.content.pm.PackageManager.class, "getPackageUidAsUser",
                String.class, int.class);
        try {
            // invoke's default is null here, and unboxing null with the int cast throws
            // NullPointerException. That exception is caught, so a failed lookup returns -1.
            retUid =  (int) invoke(pm, null, getPackageUidAsUser, packageName, userId);
        } catch (Exception e) {
            Log.e("SM_GCompat", "Error on getPackageUidAsUser e=" + e.toString());
        }
        return retUid;
    }

    public static void setForcedDisplaySizeDensity(Object windowManagerObj, int displayId, int width, int height, int density,
                                                          boolean highPriority, boolean orientationChagnge) {
        Method setForcedDisplaySizeDensity = getMethod(CompatUtils.getClass("android.view.IWindowManager"), "setForcedDisplaySizeDensity",
                int.class, int.class, int.class, int.class, boolean.class, boolean.class);
        try {
            // invoke already swallows failures, so this catch is rarely reached and a missing
            // method gives a silent no-op.
            invoke(windowManagerObj, null, setForcedDisplaySizeDensity, displayId, width, height, density, highPriority, orientationChagnge);
        } catch (Exception e) {
            Log.e("SM_GCompat", "Error on getPackageUidAsUser e=" + e.toString());
        }
    }

    public static int getAppStandbyBucket(Object usageStatsManager, String app) {
        Method getAppStandbyBucket = getMethod(
                CompatUtils.getClass("android.app.usage.UsageStatsManager"), "getAppStandbyBucket", String.class);
        int appStandbyBucket = -1;
        try {
            // On failure, invoke returns null and the Integer unboxing throws. The throw is
            // caught, so the result stays -1.
            appStandbyBucket =  ((Integer) invoke(usageStatsManager, null, getAppStandbyBucket, app)).intValue();
        } catch (Exception e) {
            Log.e("SM_GCompat", "Error on getAppStandbyBucket e =" + e.toString());
        }
        return appStandbyBucket;
    }

    public static class Process {

        /**
         * Each flag is read from android.os.Process at construction. A flag that cannot be read
         * becomes 0 and drops silently out of every format built from it.
         */
        public final int PROC_SPACE_TERM;
        public final int PROC_PARENS;
        public final int PROC_OUT_LONG;
        public final int PROC_OUT_STRING;
        public final int PROC_COMBINE;
        public final int PROC_OUT_FLOAT;
        public final int[] PROCESS_STATS_FORMAT;
        public final int[] PROCESS_FULL_STATS_FORMAT;
        public final int[] SYSTEM_CPU_FORMAT;
        public final Method mReadProcFileMethod;

        public Process() {
            final Field PROC_SPACE_TERM_FIELD = getField(android.os.Process.class, "PROC_SPACE_TERM");
            final Field PROC_PARENS_FIELD = getField(android.os.Process.class, "PROC_PARENS");
            final Field PROC_OUT_LONG_FIELD = getField(android.os.Process.class, "PROC_OUT_LONG");
            final Field PROC_OUT_STRING_FIELD = getField(android.os.Process.class, "PROC_OUT_STRING");
            final Field PROC_COMBINE_FIELD = getField(android.os.Process.class, "PROC_COMBINE");
            final Field PROC_OUT_FLOAT_FIELD = getField(android.os.Process.class, "PROC_OUT_FLOAT");

            PROC_SPACE_TERM = getFieldValue(android.os.Process.class, 0, PROC_SPACE_TERM_FIELD).intValue();
            PROC_PARENS = getFieldValue(android.os.Process.class, 0, PROC_PARENS_FIELD).intValue();
            PROC_OUT_LONG =  getFieldValue(android.os.Process.class, 0, PROC_OUT_LONG_FIELD).intValue();
            PROC_OUT_STRING = getFieldValue(android.os.Process.class, 0, PROC_OUT_STRING_FIELD).intValue();
            PROC_COMBINE =  getFieldValue(android.os.Process.class, 0, PROC_COMBINE_FIELD).intValue();
            PROC_OUT_FLOAT = getFieldValue(android.os.Process.class, 0, PROC_OUT_FLOAT_FIELD).intValue();

            // Fifteen entries, one for each space-separated field. Field 2 is parenthesized, and
            // four fields are emitted as longs, so outLongs needs at least 4 slots.
            PROCESS_STATS_FORMAT = new int[]{
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_PARENS,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 10: minor faults
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 12: major faults
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 14: utime
                PROC_SPACE_TERM | PROC_OUT_LONG    // 15: stime
        };

        // Twenty-two entries. Field 2 is captured as a string, and fields 10, 12, 14, 15 and 22
        // are emitted as longs, so outStrings needs 1 slot and outLongs needs 5.
        PROCESS_FULL_STATS_FORMAT = new int[] {
                PROC_SPACE_TERM,
                PROC_PARENS | PROC_SPACE_TERM | PROC_OUT_STRING,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 10: minor faults
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 12: major faults
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 14: utime
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 15: stime
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM,
                PROC_SPACE_TERM | PROC_OUT_LONG,
        };

        // The first field is consumed with PROC_COMBINE and produces no output. The next seven
        // values are emitted as longs, so outLongs needs 7 slots.
        SYSTEM_CPU_FORMAT = new int[]{
                PROC_SPACE_TERM | PROC_COMBINE,
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 2: user time
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 3: nice time
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 4: sys time
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 5: idle time
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 6: iowait time
                PROC_SPACE_TERM | PROC_OUT_LONG,   // 7: irq time
                PROC_SPACE_TERM | PROC_OUT_LONG    // 8: softirq time
        };

            // Looked up once per Process instance and reused by every readProcFile call; null if
            // the method is unavailable.
            mReadProcFileMethod = getMethod(android.os.Process.class, "readProcFile",
                    String.class, int[].class, String[].class, long[].class, float[].class);
        }

        public boolean readProcFile(String file, int[] format, String[] outStrings, long[] outLongs, float[] outFloats){
            // The receiver is ignored for a static method. A missing method or any failure returns
            // false, and the output arrays are then not to be relied on.
            return (boolean) invoke(android.os.Process.class, false, mReadProcFileMethod, file, format, outStrings, outLongs, outFloats);
        }
    }
}
