package com.android.samsung.sm.battery.util;

import android.net.Uri;

/**
 * The battery features' tables in the system's provider.
 */
public class BatteryContract {
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.samsung.android.sm");

    /**
     * Packages never restricted: rows of package_name and type (0 default allow list, 1 allowed
     * to auto-run).
     */
    public interface DefaultWhiteList {
        Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "DefaultWhiteList");
    }
}
