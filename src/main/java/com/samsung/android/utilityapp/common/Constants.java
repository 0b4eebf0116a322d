/*
 * Shared names for the app and the tools it hosts: package names, preference file names and keys,
 * intent extra keys, permission labels, and fully qualified activity class names for explicit
 * intents. Interface fields are implicitly public static final, so every value here is a
 * compile-time constant.
 */
package com.samsung.android.utilityapp.common;

public interface Constants {
    String TAG = "GalaxyLabs";

    String UTILITY_PACKAGE_NAME = "com.android.samsung.utilityapp";
    String APP_BOOSTER_PACKAGE = "com.samsung.android.appbooster";
    String BATTERY_GUARDIAN_PACKAGE = "com.samsung.android.statsd";
    String FILE_GUARDIAN_PACKAGE = "com.android.samsung.icebox";
    String MEDIA_FILE_GUARDIAN_PACKAGE = "com.samsung.android.mediaguardian";

    /**
     * Names of SharedPreferences files, and one key used with them.
     */
    String APP_BOOSTER_PREFERENCE = "app_booster_preference";
    String FILE_GUARDIAN_PREFERENCE = "icebox_preference";
    String PREFERENCE_NOTICE_PERMISSION_NEEDED = "app_booster_notice_permission_needed";

    /**
     * Keys for intent extras passed between screens.
     */
    String KEY_PACKAGE_NAME = "packageName";
    String KEY_PERMISSION_NAME = "permission";
    String KEY_IS_START_FROM_HOME_SCREEN = "isStartFromHomeScreen";
    String USAGE_DATA_ACCESS_PERMISSION = "usage data access";
    String STORAGE_PERMISSION = "storage";

    /**
     * A fully qualified class name, usable with startActivitySafely(context, name), which pairs it
     * with this app's package.
     */
    String PERMISSION_ACTIVITY = "com.samsung.android.utilityapp.common.aboutpage.PermissionsActivity";

    /**
     * Home and notice screens addressed by class name when launching them explicitly.
     */
    interface ClassName {
        String APP_BOOSTER_HOME_ACTIVITY = "com.samsung.android.appbooster.app.presentation.home.HomeActivity";
        String FILE_GUARDIAN_HOME_ACTIVITY = "com.android.samsung.icebox.app.presentation.home.HomeActivity";
        String NOTICE_PERMISSION_ACTIVITY = "com.samsung.android.utilityapp.common.permission.NoticePermissionActivity";
    }

    /**
     * A compile-time constant, so code reading it has the value inlined and must be rebuilt after
     * a change. The keys below go with the test menu.
     */
    boolean SUPPORT_HIDDEN_MENU_FOR_TEST = false;
    String PREF_KEY_RECOVER_DATABASE = "pref_key_clean_database";
    String PREF_KEY_FILE_GUARDIAN_HIDDEN_MENU = "pref_key_file_guardian_hidden_menu";
    String PREF_KEY_HISTORY = "pref_key_history";

}
