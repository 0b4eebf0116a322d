/*
 * Decides whether a package should be exempt from battery restrictions by drawing on three
 * sources: a content provider of default-whitelisted packages, the PowerManager
 * battery-optimization whitelist, and the device's default SMS and dialer apps. One shared
 * instance holds a growing set of provider results and an optional cache of the default SMS and
 * dialer packages. Callers fill that cache with loadDefaultApplications and clear it with
 * resetDefaultApplications. While the cache is empty, each check asks GoogleCompat for the current
 * defaults instead.
 */
package com.android.samsung.sm.battery.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.PowerManager;
import android.util.ArraySet;
import android.util.Log;

import com.android.samsung.sm.compat.GoogleCompat;
import com.samsung.android.util.SemLog;

public class WhiteListBackend {
    /**
     * Holder-class idiom: the instance is created when SingleTonHolder is first touched, which
     * happens on the first call here, and every caller shares its mutable state.
     */
    public static WhiteListBackend getInstance() {
        return SingleTonHolder.INSTANCE;
    }
    private static final String TAG = "WhiteListBackend";

    /**
     * Cached by loadDefaultApplications and cleared by resetDefaultApplications; while null or
     * empty, isIgnoringBatteryOptimizations looks the dialer up on every call.
     */
    private String mDefaultDialerApplication;
    private String mDefaultSmsApplication;


    /**
     * Provider rows of type 0. Entries are only added, never removed, so a package seen once stays
     * in the set for the life of the instance.
     */
    private final ArraySet<String> mDefaultWhitelistedApps = new ArraySet<>();

    private void getDefaultWhiteListedApp(Context context) {
        // Asks the provider for rows whose type column is 0; the auto-run list below uses type 1
        // from the same URI.
        try (final Cursor cursor = context.getContentResolver().query(
                BatteryContract.DefaultWhiteList.CONTENT_URI,
                null, "type=?", new String[] {String.valueOf(0)}, null)) {
            if (cursor != null && !cursor.isClosed()) {
                while (!cursor.isClosed() && cursor.moveToNext()) {
                    // If there is no "package_name" column, getColumnIndex returns -1 and
                    // getString throws; the catch logs it, and rows added before the failure stay
                    // in the set.
                    String whiteListedApp = cursor.getString(cursor.getColumnIndex("package_name"));

                    mDefaultWhitelistedApps.add(whiteListedApp);
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "error in defaultWhiteList e = " + e.toString());
        }
    }

    public boolean isDefaultWhitelisted(Context context, String packageName) {

        // Re-queries the provider on every call and merges the rows into the shared set, so a
        // package dropped from the provider still matches here.
        getDefaultWhiteListedApp(context);

        if (mDefaultWhitelistedApps.contains(packageName)) {
            return true;
        }

        return false;
    }

    public boolean isIgnoringBatteryOptimizations(Context context, String packageName) {
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // Checked first, so a package on the system whitelist returns true even on a device
        // without telephony.
        if (pm != null && pm.isIgnoringBatteryOptimizations(packageName)) {
            Log.v(TAG, "Not should prompt, already ignoring optimizations: " + packageName);
            return true;
        }

        String defaultSmsApp;
        String defaultDailerApp;

        PackageManager pManager = context.getPackageManager();
        // Without the telephony feature the SMS and dialer checks are skipped entirely, so only
        // the PowerManager result above can return true.
        if (!pManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }

        //Check to see if this packageName is the default sms or dialer application
        defaultSmsApp = ((mDefaultSmsApplication != null) && !mDefaultSmsApplication.isEmpty()) ? mDefaultSmsApplication : GoogleCompat.getDefaultSmsApplication(context);
        // A null packageName never matches, even when no default SMS app can be resolved and
        // defaultSmsApp is also null.
        if (packageName != null && packageName.equals(defaultSmsApp)) {
            return true;
        }

        defaultDailerApp = ((mDefaultDialerApplication != null) && !mDefaultDialerApplication.isEmpty()) ? mDefaultDialerApplication : GoogleCompat.getDefaultDialerApplication(context);
        // The dialer check runs only when the SMS check fails; for example, if the package is the
        // default dialer and not the SMS app, this returns true.
        return packageName != null && packageName.equals(defaultDailerApp);

    }

    /**
     * Returns true as soon as any package in the array passes the single-package check; a null or
     * empty array gives false.
     */
    public boolean isIgnoringBatteryOptimizations(Context context, String[] packageNames) {

        if (packageNames != null && packageNames.length > 0) {
            for (String packageName : packageNames) {
                if (isIgnoringBatteryOptimizations(context, packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void loadDefaultApplications(Context context) {
        // Either value can be null if the reflective lookup fails, and a null value leaves the
        // checks above falling back to a live lookup.
        mDefaultSmsApplication = GoogleCompat.getDefaultSmsApplication(context);
        mDefaultDialerApplication = GoogleCompat.getDefaultDialerApplication(context);
    }

    public void resetDefaultApplications() {
        // Clearing the cache makes later checks query the current defaults again, so changes to
        // the default SMS or dialer app are picked up.
        mDefaultDialerApplication = null;
        mDefaultSmsApplication = null;
    }


    public ArraySet<String> getAutoRunBlockWhiteListedApp(Context context) {
        // Built fresh on each call, unlike the shared type-0 set, so a failed query yields an
        // empty or partial set and no earlier results.
        ArraySet<String> arraySet = new ArraySet<>();

        try (final Cursor cursor = context.getContentResolver().query(BatteryContract.DefaultWhiteList.CONTENT_URI,
                null, "type=?", new String[]{String.valueOf(1)}, null)) {

            if (cursor != null && !cursor.isClosed()) {
                while (cursor.moveToNext()) {
                    String whiteListedApp = cursor.getString(cursor.getColumnIndex("package_name"));

                    arraySet.add(whiteListedApp);
                }
            }
        } catch (Exception e) {
            SemLog.e(TAG, "error in defaultWhiteList e = " + e.toString());
        }
        return arraySet;
    }

    private static class SingleTonHolder {
        private static final WhiteListBackend INSTANCE = new WhiteListBackend();
    }

}
