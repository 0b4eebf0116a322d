package com.samsung.android.app.usage;

/**
 * Stand-in for the device's usage-stats watcher callback type; the platform here has no method
 * that takes it, so registering one reports failure.
 */
public interface IUsageStatsWatcher {
}
