package com.samsung.android.utilityapp.common;

import android.util.Log;

/**
 * The one log of the app and the library. The Sec variants are for messages that may carry
 * personal data; here they go to the same system log.
 */
public class AppLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void SecD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void SecE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void SecI(String tag, String msg) {
        Log.i(tag, msg);
    }
}
