/*
 * Holds an app's uid and package name for BatteryAppData. Fields start as 0 and null until set,
 * and each setter stores its value as given, without checks.
 */
package com.android.samsung.sm.battery.data.entity;

import com.android.samsung.sm.battery.model.BatteryAppData;

public class BatteryAppDataEntity implements BatteryAppData {
    private int mUid;
    private String mPackageName;

    @Override
    public int getUid() {
        return mUid;
    }

    @Override
    public void setUid(int uid) {
        mUid = uid;
    }

    @Override
    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }
}
