package com.android.samsung.sm.battery.data;

import android.content.ContentValues;
import android.content.Context;

import com.android.samsung.sm.battery.model.BatteryAppData;
import com.samsung.android.utilityapp.common.PackageUtils.ForcedAppStandby;

/**
 * Writes apps' forced-app-standby states into the system's table.
 */
public class UpdateFasObservable {
    private static final UpdateFasObservable sInstance = new UpdateFasObservable();

    public static UpdateFasObservable getInstance() {
        return sInstance;
    }

    /**
     * Sets the app's row to the mode (1 asleep, 0 awake) with the reason, adding the row if the
     * app has none.
     */
    public void updateForcedAppStandbyStatus(Context context, BatteryAppData data, int mode,
            String reason) {
        ContentValues values = new ContentValues();
        values.put(ForcedAppStandby.COLUMN_UID, data.getUid());
        values.put(ForcedAppStandby.COLUMN_PACKAGE_NAME, data.getPackageName());
        values.put(ForcedAppStandby.COLUMN_MODE, mode);
        values.put(ForcedAppStandby.COLUMN_REASON, reason);
        if (context.getContentResolver().update(ForcedAppStandby.CONTENT_URI, values,
                "uid=? AND package_name=?",
                new String[] {String.valueOf(data.getUid()), data.getPackageName()}) == 0) {
            context.getContentResolver().insert(ForcedAppStandby.CONTENT_URI, values);
        }
    }
}
