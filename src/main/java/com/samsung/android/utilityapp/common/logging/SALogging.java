/*
 * Sends app analytics through the SamsungAnalytics SDK. The constructor configures the SDK and
 * registers the status preference keys for the current package. After that, insertStatusLog,
 * insertEventLog and insertPageLog resolve their names and hand each record to the inherited
 * logging thread. Status values are not sent directly: they are written into a private
 * SharedPreferences file whose keys were registered with the SDK. Events and page views are built
 * into maps and passed to sendLog.
 */
package com.samsung.android.utilityapp.common.logging;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.samsung.android.utilityapp.common.AppLog;
import com.samsung.android.utilityapp.common.R;
import com.samsung.context.sdk.samsunganalytics.Configuration;
import com.samsung.context.sdk.samsunganalytics.LogBuilders;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import java.util.Map;

public class SALogging extends LoggingThread implements LoggingHelper {

    private static final String TAG = "SALogging";

    private static final String TRACKING_ID = "YOUR_TRACKING_ID";
    private static final String VERSION = "2.0";

    private static final String SAMSUNG_ANALYTICS_PREFERENCE = "com.samsung.android.utilityapp.common.sa.prefs";

    /**
     * Holds the last page name handed to the logging thread; insertPageLog compares against it, so
     * repeated page views of the same screen are sent once.
     */
    private String mPrevScreenId;
    private final Application mApplication;

    public SALogging(Application application) {
        mApplication = application;
        init();
    }

    private void init() {
        // Any exception from configuration or key registration is caught and logged at debug
        // level, so construction never fails; if setConfiguration throws, registerStatusPref is
        // skipped.
        try {
            // Pass this (application) to setConfiguration
            final Configuration configuration = new Configuration()
                    .setTrackingId(TRACKING_ID)
                    .setVersion(VERSION)
                    .enableAutoDeviceId();
            SamsungAnalytics.setConfiguration(mApplication, configuration);
            registerStatusPref();
        } catch (Exception e) {
            AppLog.d(TAG, "init : " + e);
        }
    }

    /**
     * Chooses the status keys by substring of the package name. Branches are tested top to bottom
     * and only the first match adds keys, so a name containing both "utilityapp" and
     * "thermalguardian" gets the utilityapp keys. A package matching none of them registers an
     * empty builder.
     */
    private void registerStatusPref() {
        // Every key is tied to SAMSUNG_ANALYTICS_PREFERENCE, the same file insertSAStatus writes
        // to, so a status stored under one of these resource strings is one the SDK was told
        // about.
        final LogBuilders.SettingPrefBuilder prefBuilder = new LogBuilders.SettingPrefBuilder();
        if(mApplication.getPackageName().contains("appbooster")) {
            prefBuilder.addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_RecentAppSetting));
        }
        else if (mApplication.getPackageName().contains("icebox")) {
            prefBuilder.addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_DeletedFileCount));
        }
        else if (mApplication.getPackageName().contains("statsd")) {
            prefBuilder.addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Grade))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_AutoOptimization))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_AppPowerSaving))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_ScreenPowerSaving))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_SleepPowerSaving))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_SleepPowerSaving_operationTime))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_ScreenPowerSaving_gain))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_AppPowerSaving_count))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_ScreenPowerSaving_blockList))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_SleepPowerSaving_gain))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_NetworkPowerSaving_count));
        }
        else if(mApplication.getPackageName().contains("utilityapp")) {
            prefBuilder.addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_FileGuardian_state))
                    .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_BatteryTracker_state))
                    .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_BatteryGuardian_state))
                    .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_AppBooster_state))
                    .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_ThermalGuardian_state))
                    .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_MemoryGuardian_state))
                    .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_mediaFileGuardian_state));
        }
        else if (mApplication.getPackageName().contains("thermalguardian")) {
            prefBuilder.addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_ThresholdValue))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Overheat_count))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_AdditionalSetting))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_ProcessingSpeed))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_RestrictedAppsCount));
        }
        else if (mApplication.getPackageName().contains("memoryguardian")) {
            prefBuilder.addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Available))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_System))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Running))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Cached))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_available_Cached))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_CustomizeTab))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_CustomizeType));
        }
        else if(mApplication.getPackageName().contains("mediaguardian")){
            prefBuilder.addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_TemporaryFiles))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_OriginalFiles))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_MissingDateFiles))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Suggestion_TemporaryFiles))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Suggestion_OriginalFiles))
                       .addKey(SAMSUNG_ANALYTICS_PREFERENCE, mApplication.getResources().getString(R.string.status_Suggestion_MissingDateFiles));
        }
        SamsungAnalytics.getInstance().registerSettingPref(prefBuilder.build());
    }

    @Override
    public void insertStatusLog(int key, long value, String text) {
        // The key's string is resolved inside the lambda, so the resource lookup runs on the
        // logging thread, not the caller's.
        runOnLoggingThread(() -> insertSAStatus(mApplication.getResources().getString(key), value, text));
    }

    @Override
    public void insertEventLog(int screenView, int event, int value) {
        final Resources resources = mApplication.getResources();
        // Resources is fetched on the caller thread, but both strings are resolved on the logging
        // thread; the int value widens to long for insertSAEvent, where -1 means no event value.
        runOnLoggingThread(() -> insertSAEvent(resources.getString(screenView), resources.getString(event), value));
    }

    @Override
    public void insertPageLog(String screenView) {
        // Skips null or empty names and any name equal to the previous one; for example "Main",
        // "Main", "Settings" sends two page logs. An empty name does not reset mPrevScreenId, so
        // "Main", "", "Main" sends one.
        if (!TextUtils.isEmpty(screenView) && !screenView.equals(mPrevScreenId)) {
            runOnLoggingThread(() -> insertSAPage(screenView));
            // Updated on the caller thread right after posting, not when the log is sent, so the
            // duplicate check does not depend on the logging thread having run.
            mPrevScreenId = screenView;
        }
    }

    private void insertSAPage(String screenView) {
        // Builds the SDK's screen-view map and sends it. Any exception from building or sending is
        // caught and logged, so a failed page log does not stop later tasks on the shared thread.
        try {
            final Map<String, String> screenViewMap = new LogBuilders.ScreenViewBuilder()
                    .setScreenView(screenView)
                    .build();
            SamsungAnalytics.getInstance().sendLog(screenViewMap);
        } catch (Exception e) {
            AppLog.e(TAG, "insertSAPage : Exception - " + e);
        }
    }

    private void insertSAStatus(String key, long value, String text) {
        // Writes to the private preference file registered with the SDK, not to the SDK itself.
        SharedPreferences.Editor editor = mApplication.getSharedPreferences(SAMSUNG_ANALYTICS_PREFERENCE, Context.MODE_PRIVATE).edit();
        // Text is stored only when it is non-null and value is exactly -1. For example, (-1, "on")
        // stores the string "on", (5, "on") stores 5L, and (-1, null) stores -1L.
        if (text != null && value == -1) {
            editor.putString(key, text);
        } else {
            editor.putLong(key, value);
        }
        // apply() queues the disk write asynchronously and reports no failure.
        editor.apply();
    }

    private void insertSAEvent(String screenView, String key, long value) {
        final LogBuilders.EventBuilder eventBuilder = new LogBuilders.EventBuilder()
                .setScreenView(screenView)
                .setEventName(key);
        // -1 marks no value, so an event logged with -1 carries only the screen and event name.
        if (value != -1)
            eventBuilder.setEventValue(value);

        final Map<String, String> eventMap = eventBuilder.build();
        // Failures from sendLog are logged at error level and dropped, so the event is not
        // retried.
        try {
            SamsungAnalytics.getInstance().sendLog(eventMap);
        } catch (Exception e) {
            AppLog.e(TAG, "sendEvent : Exception - " + e);
        }
    }
}
