package com.samsung.android.utilityapp.common.di;

import com.samsung.android.utilityapp.common.logging.LoggingHelper;

/*
 * LoggingDI holds a shared instance of LoggingHelper so it can be set once
 * with setInstance(LoggingHelper) and read anywhere with getInstance().
 */
public final class LoggingDI {

    /**
     * Stays null until setInstance runs, so any getInstance call before that returns null.
     */
    private static LoggingHelper sLoggingHelper;

    public static LoggingHelper getInstance() {
        return sLoggingHelper;
    }

    public static void setInstance(LoggingHelper loggingHelper) {
        sLoggingHelper = loggingHelper;
    }
}
