package com.android.samsung.sm.battery.model;

/**
 * An app as the battery features see it.
 */
public interface BatteryAppData {
    int getUid();

    void setUid(int uid);

    String getPackageName();

    void setPackageName(String packageName);
}
