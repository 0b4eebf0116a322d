/*
 * Runs logging work on one lowest-priority HandlerThread shared by all subclasses and started once
 * at class load; runOnLoggingThread queues tasks on its Handler, so they run one at a time in
 * posting order.
 */
package com.samsung.android.utilityapp.common.logging;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

public abstract class LoggingThread {

    private static final HandlerThread sLoggingThread;
    private static final Looper sLoggingLooper ;
    private static final Handler sLoggingHandler;

    static {
        sLoggingThread = new HandlerThread("logging-thread", Process.THREAD_PRIORITY_LOWEST);
        sLoggingThread.start();

        // getLooper() waits until the started thread has prepared its Looper, so start() must come
        // first.
        sLoggingLooper = sLoggingThread.getLooper();
        sLoggingHandler = new Handler(sLoggingLooper);
    }

    protected void runOnLoggingThread(Runnable runnable) {
        // Run directly when already on the logging thread, otherwise post to it.
        if (sLoggingThread.getThreadId() == Process.myTid()) {
            runnable.run();
        } else {
            sLoggingHandler.post(runnable);
        }
    }
}
