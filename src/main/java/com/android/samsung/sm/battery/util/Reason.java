package com.android.samsung.sm.battery.util;

/**
 * Why an app's standby state changed, as written into the forced-app-standby table.
 */
public class Reason {
    public static final String[] sReasonToString = {
            "none",
            "auto sleep",
            "put to sleep by user",
            "deep sleep by user",
            "auto deep sleep",
            "abnormal battery use",
            "unused app",
            "restored",
            "woken automatically",
            "woken by user",
    };
}
