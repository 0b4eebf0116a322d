package com.samsung.context.sdk.samsunganalytics;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the analytics service, which sends nothing here: it keeps the logs it is sent and
 * the preference keys registered with it, so that they can be read back.
 */
public class SamsungAnalytics {
    private static SamsungAnalytics sInstance;

    private final List<Map<String, String>> mSentLogs = new ArrayList<>();
    private Map<String, Set<String>> mSettingPrefs;

    public static void setConfiguration(Application application, Configuration configuration) {
        sInstance = new SamsungAnalytics();
    }

    public static SamsungAnalytics getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("setConfiguration first");
        }
        return sInstance;
    }

    public void registerSettingPref(Map<String, Set<String>> prefs) {
        mSettingPrefs = prefs;
    }

    public int sendLog(Map<String, String> log) {
        mSentLogs.add(log);
        return 0;
    }

    public List<Map<String, String>> getSentLogs() {
        return mSentLogs;
    }

    public Map<String, Set<String>> getSettingPrefs() {
        return mSettingPrefs;
    }
}
