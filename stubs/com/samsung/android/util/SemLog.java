package com.samsung.android.util;

import android.util.Log;

/**
 * Stand-in for the device's log class (a platform addition that no registry serves): it writes to
 * android.util.Log.
 */
public class SemLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
