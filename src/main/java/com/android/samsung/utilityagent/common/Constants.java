/*
 * Shared constants: package and class names of related apps, a permission, an intent action, a
 * notification channel id, a notification id and the log tag.
 */
package com.android.samsung.utilityagent.common;

public interface Constants {
    String MEMORY_GUARDIAN_PACKAGE_NAME = "com.samsung.android.memoryguardian";
    String FILE_GUARDIAN_INTERACTION_PERMISSION = "com.android.samsung.icebox.permission.INNER_APPS_INTERACTION";
    String INTENT_ACTION_UNINSTALL_INNER_APPS = "uninstall_inner_apps";
    String ICEBOX_PACKAGE_NAME = "com.android.samsung.icebox";
    /**
     * Appended to the SD card path from getSdCardPath to form the directory that is deleted.
     */
    String ICEBOX_EXTERNAL_FOLDER = "/Android/data/com.android.samsung.icebox";
    String ICEBOX_REMOVE_HARDLINK_ACTIVITY = "com.android.samsung.icebox.app.presentation.RemoveHardLinkActivity";
    String TAG = "GalaxyLabsAgent";
    /**
     * Notification id shared by the show and dismiss methods in AppUtils.
     */
    int MONITOR_UTILITY = 1;
    String UTILITY_APP_PACKAGE_NAME = "com.android.samsung.utilityapp";
    String UTILITY_APP_CLASS_NAME = "com.android.samsung.utilityapp.app.presentation.home.UtilityHomeActivity";
    String UTILITY_APP_NAME = "Good Guardians";
    String KEY_OPEN_HOME_GALAXY_LABS_ACTIVITY = "openHomeGalaxyLabs";
    /**
     * Channel id used by both NotificationChannels and AppUtils; the two must match.
     */
    String UNINSTALL_INNER_APP_CHANNEL_ID = "UNINSTALL_INNER_APP_CHANNEL";
}
