/*
 * Runs the two jobs that AgentBroadcastReceiver schedules, choosing by job ID. The reminder job
 * re-posts the uninstall-confirmation notification until the utility app is installed again, then
 * cancels itself. The Icebox job opens Icebox's remove-hardlink screen when Icebox is found
 * force-stopped. All work finishes synchronously inside onStartJob.
 */
package com.android.samsung.utilityagent.app.presentation.service;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.android.samsung.utilityagent.common.AppUtils;
import com.android.samsung.utilityagent.common.Constants;
import com.android.samsung.utilityagent.common.PackageUtility;
import com.samsung.android.utilityapp.common.AppLog;

/**
 * JobService to show confirm the UtilityApp uninstall
 */
public class AgentJobService extends JobService {
    /**
     * These IDs must stay distinct and match the ones used when scheduling, since JobScheduler
     * identifies this app's jobs by ID and a reused ID replaces the other job.
     */
    public static final int JOB_ID_SHOW_UNINSTALL_NOTIFICATION = 1;
    public static final int JOB_ID_CHECK_ICEBOX_FORCE_STOPPED = 2;

    @Override
    public boolean onStartJob(JobParameters params) {
        AppLog.SecD(Constants.TAG, "onStartJob: " + params.getJobId());
        switch (params.getJobId()) {
            case JOB_ID_SHOW_UNINSTALL_NOTIFICATION:
                final boolean isUtilityAppInstalled = PackageUtility.isPackageInstalled(Constants.UTILITY_APP_PACKAGE_NAME,
                        getPackageManager());
                if (!isUtilityAppInstalled) {
                    AppUtils.showConfirmUninstallNotification(getApplicationContext());
                } else {
                    // Cancelling is what ends the three-day reminder once the utility app is back;
                    // without it the job keeps firing.
                    final JobScheduler jobScheduler = getApplicationContext().getSystemService(JobScheduler.class);
                    jobScheduler.cancel(JOB_ID_SHOW_UNINSTALL_NOTIFICATION);
                }
                break;
            case JOB_ID_CHECK_ICEBOX_FORCE_STOPPED:
                final boolean isIceboxForcedStop = PackageUtility.isPackageForceStop(getApplicationContext(),
                        Constants.ICEBOX_PACKAGE_NAME);
                AppLog.SecD(Constants.TAG, "isIceboxForcedStop = " + isIceboxForcedStop);
                // Also true when the icebox package is not found, because isPackageForceStop
                // treats a missing package as stopped; the launch then fails and is only logged.
                if(isIceboxForcedStop) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setClassName(Constants.ICEBOX_PACKAGE_NAME, Constants.ICEBOX_REMOVE_HARDLINK_ACTIVITY);
                    // NEW_TASK is needed because a service has no activity task to launch into;
                    // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the screen instead
                    // of stacking another.
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        AppLog.e(Constants.TAG, e.getMessage());
                    }
                }
                break;
            default:
                break;
        }
        return false; //means we have finished the job
    }

    /**
     * onStopJob only applies to a job still running, which cannot happen since onStartJob already
     * reported completion; false declines a retry, and periodic jobs still recur on schedule.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
