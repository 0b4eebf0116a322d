package com.android.samsung.sm.battery.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Process;

import com.samsung.android.utilityapp.common.PackageUtils.ForcedAppStandby;

/**
 * Reads apps' forced-app-standby states from the system's table.
 */
public class FasUtils {
    private static final FasUtils sInstance = new FasUtils();

    public static FasUtils getInstance() {
        return sInstance;
    }

    /**
     * The app's standby mode: 1 asleep, 0 awake, also when the table has no row for it.
     */
    public int checkOp(Context context, int uid, String packageName) {
        try (Cursor cursor = context.getContentResolver().query(ForcedAppStandby.CONTENT_URI,
                new String[] {ForcedAppStandby.COLUMN_MODE}, "uid=? AND package_name=?",
                new String[] {String.valueOf(uid), packageName}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        return 0;
    }

    /**
     * True for a uid that does not belong in the table: a system uid, or one that no installed
     * package has.
     */
    public boolean shouldRemoveFasTable(Context context, int uid) {
        return uid < Process.FIRST_APPLICATION_UID
                || context.getPackageManager().getPackagesForUid(uid) == null;
    }
}
