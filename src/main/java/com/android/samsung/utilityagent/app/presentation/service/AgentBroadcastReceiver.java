/*
 * Reacts to package, boot and Icebox broadcasts by action. Removing the utility app posts an
 * uninstall-confirmation notification and schedules a three-day reminder job, while removing
 * Icebox deletes its external-storage folder. Booting re-posts the notification while the utility
 * app is still absent. The Icebox actions either schedule a daily check job or force-stop Icebox.
 * The job IDs come from AgentJobService, whose switch runs each job.
 */
package com.android.samsung.utilityagent.app.presentation.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.samsung.utilityagent.common.AppUtils;
import com.android.samsung.utilityagent.common.Constants;
import com.android.samsung.utilityagent.common.PackageUtility;
import com.samsung.android.utilityapp.common.AppLog;

/**
 * Broadcast receiver to receive noti when UtilityApp removed
 */
public class AgentBroadcastReceiver extends BroadcastReceiver {
    /**
     * Custom Icebox action strings, matched in the switch alongside the platform actions.
     */
    private static final String ACTION_ICEBOX_OPENED = "com.android.samsung.icebox.ACTION_ICEBOX_OPENED";
    private static final String ACTION_ICEBOX_REMOVED_HARDLINK = "com.android.samsung.icebox.ACTION_ICEBOX_REMOVED_HARDLINK";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action are ignored; switching on a null String would throw
        // NullPointerException.
        if (intent.getAction() != null) {
            AppLog.SecI(Constants.TAG, " onReceive action is " + intent.getAction());
            switch (intent.getAction()) {
                case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                    // Package broadcasts carry a URI of the form package:<name>, so its
                    // scheme-specific part is the package name; with no data, pkg stays null and
                    // matches neither branch.
                    final Uri data = intent.getData();
                    String pkg = null;
                    if (data != null) {
                        pkg = data.getSchemeSpecificPart();
                    }
                    if (Constants.UTILITY_APP_PACKAGE_NAME.equals(pkg)) {
                        AppUtils.showConfirmUninstallNotification(context);
                        JobInfo.Builder mJobBuilder = new JobInfo.Builder(AgentJobService.JOB_ID_SHOW_UNINSTALL_NOTIFICATION,
                                new ComponentName(context, AgentJobService.class));
                        // Three days in milliseconds is 3 × 24 × 60 × 60 × 1000 = 259,200,000,
                        // which still fits in an int; persisting keeps the reminder scheduled
                        // across reboots.
                        mJobBuilder.setPeriodic(3 * 24 * 60 * 60 * 1000).setPersisted(true);
                        JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
                        jobScheduler.schedule(mJobBuilder.build());
                    } else if (Constants.ICEBOX_PACKAGE_NAME.equals(pkg)) {
                        // When no SD card path is available, nothing is deleted.
                        final String sdcardPath = AppUtils.getSdCardPath(context);
                        if(sdcardPath != null)
                            AppUtils.deleteDirectoryRecursive(sdcardPath + Constants.ICEBOX_EXTERNAL_FOLDER);
                    }
                    break;
                // Notifications do not survive a reboot, so the confirmation is posted again
                // whenever the utility app is still missing.
                case Intent.ACTION_BOOT_COMPLETED:
                    boolean isUtilityAppInstalled = PackageUtility.isPackageInstalled(Constants.UTILITY_APP_PACKAGE_NAME,
                            context.getPackageManager());
                    if (!isUtilityAppInstalled) {
                        AppUtils.showConfirmUninstallNotification(context);
                    }
                    break;
                case ACTION_ICEBOX_OPENED:
                    startCheckIceboxJobSchedule(context);
                    break;
                case ACTION_ICEBOX_REMOVED_HARDLINK:
                    // Icebox is stopped here directly; the daily job started by
                    // ACTION_ICEBOX_OPENED only checks whether it is stopped.
                    PackageUtility.forceStopPackage(context, Constants.ICEBOX_PACKAGE_NAME);
                    break;
                default:
                    break;
            }
        }
    }

    private void startCheckIceboxJobSchedule(Context context) {
        final JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
        // Scheduling an existing job ID replaces the pending job, so this check keeps repeated
        // open broadcasts from restarting the daily period.
        if (!isCheckIceboxJobScheduleOn(jobScheduler)) {
            AppLog.SecI(Constants.TAG, "CheckIceboxJobSchedule is off => start checking schedule");
            JobInfo.Builder jobBuilder = new JobInfo.Builder(AgentJobService.JOB_ID_CHECK_ICEBOX_FORCE_STOPPED,
                    new ComponentName(context, AgentJobService.class));
            // Runs at most once per 24 hours (86,400,000 ms), and only while the device is idle
            // and charging.
            jobBuilder.setPeriodic(24 * 60 * 60 * 1000).setRequiresDeviceIdle(true)
                    .setRequiresCharging(true).setPersisted(true);
            jobScheduler.schedule(jobBuilder.build());
        }
    }

    /**
     * Scans this app's pending jobs and stops at the first one with the Icebox check ID; returns
     * false when none match or nothing is pending.
     */
    public static boolean isCheckIceboxJobScheduleOn(final JobScheduler jobScheduler) {
        boolean hasBeenScheduled = false;
        for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == AgentJobService.JOB_ID_CHECK_ICEBOX_FORCE_STOPPED) {
                hasBeenScheduled = true;
                break;
            }
        }
        AppLog.SecI(Constants.TAG, "isCheckIceboxJobScheduleOn = " + hasBeenScheduled);
        return hasBeenScheduled;
    }
}
