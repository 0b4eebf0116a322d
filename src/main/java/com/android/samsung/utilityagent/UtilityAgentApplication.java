package com.android.samsung.utilityagent;

import android.app.Application;

import com.android.samsung.utilityagent.common.NotificationChannels;

/**
 * The app's start: creates the notification channel before anything can post to it.
 */
public class UtilityAgentApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        NotificationChannels.initialize(this);
    }
}
