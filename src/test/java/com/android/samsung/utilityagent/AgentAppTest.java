/*
 * Runs the utility agent under Robolectric against a shadow package manager, installer,
 * notification manager and job scheduler. Helpers register fake packages, pump the main looper
 * until a condition holds, and play the system installer's reply to a pending uninstall. The tests
 * drive UtilityAgentActivity, AgentBroadcastReceiver and AgentJobService and check their effects:
 * forwarding to the utility app's home, the removal dialog, uninstalling one package at a time
 * with the agent last, failure handling, an empty plugin list, reminders, and jobs 1 and 2.
 */
package com.android.samsung.utilityagent;

import static android.content.pm.PackageInstaller.EXTRA_PACKAGE_NAME;
import static android.content.pm.PackageInstaller.EXTRA_STATUS;
import static android.content.pm.PackageInstaller.STATUS_FAILURE;
import static android.content.pm.PackageInstaller.STATUS_SUCCESS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Looper;
import android.os.UserHandle;
import android.widget.TextView;


import com.android.samsung.utilityagent.app.presentation.home.UtilityAgentActivity;
import com.android.samsung.utilityagent.app.presentation.service.AgentBroadcastReceiver;
import com.android.samsung.utilityagent.app.presentation.service.AgentJobService;
import com.android.samsung.utilityagent.common.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AgentAppTest {
    private static final String UTILITY_APP = "com.android.samsung.utilityapp";
    private static final String ICEBOX = "com.android.samsung.icebox";
    private static final String APP_BOOSTER = "com.samsung.android.appbooster";

    private Application app;
    private PackageManager pm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        pm = app.getPackageManager();
    }

    /**
     * Registers a fake installed package. The icebox job test calls this again with FLAG_STOPPED
     * to mark the installed package as stopped.
     */
    private void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The uid is 10100 plus the name's length, which keeps it above the first application uid,
        // 10000. For icebox, 26 characters, that gives 10126. Names of equal length get the same
        // uid, as utilityapp and appbooster do (30 characters each, so 10130).
        info.applicationInfo.uid = 10100 + packageName.length();
        info.applicationInfo.flags = flags;
        shadowOf(pm).installPackage(info);
    }

    /**
     * Polls for up to 10 seconds. Each round fails once the deadline has passed, and otherwise
     * runs every task queued on the main looper and sleeps 20 ms, so work posted from other
     * threads can land before the next check.
     */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Plays the system's installer for the pending uninstall of one of the packages. */
    private String answerUninstall(boolean success, String... candidates) throws Exception {
        // A one-element array lets the lambda report which candidate had a pending uninstall,
        // because a lambda cannot assign a local variable.
        String[] pending = new String[1];
        await(() -> {
            for (String pkg : candidates) {
                if (shadowOf(pm.getPackageInstaller()).getLastUninstalledStatusReceiver(pkg) != null) {
                    pending[0] = pkg;
                    return true;
                }
            }
            return false;
        });
        // On success the package is removed from the package manager before the result is sent.
        // The agent's own package stays installed.
        if (success && !pending[0].equals(app.getPackageName())) {
            shadowOf(pm).removePackage(pending[0]);
        }
        // Sends the status intent to the receiver the agent gave the installer for this package,
        // with success or failure and the package name. The looper is then idled so the agent
        // handles it.
        shadowOf(pm.getPackageInstaller()).getLastUninstalledStatusReceiver(pending[0]).sendIntent(app, 0,
                new Intent().putExtra(EXTRA_STATUS, success ? STATUS_SUCCESS : STATUS_FAILURE)
                        .putExtra(EXTRA_PACKAGE_NAME, pending[0]), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        return pending[0];
    }

    private boolean uninstallRequested(String pkg) {
        return shadowOf(pm.getPackageInstaller()).getLastUninstalledStatusReceiver(pkg) != null;
    }

    /**
     * Installs both plugins and starts the activity with the uninstall_inner_apps action. The
     * confirm dialog appears only after a while, so this waits for an appcompat AlertDialog.
     */
    private ActivityController<UtilityAgentActivity> startRemoval() {
        install(ICEBOX, 0);
        install(APP_BOOSTER, 0);
        ActivityController<UtilityAgentActivity> controller = Robolectric.buildActivity(
                UtilityAgentActivity.class, new Intent("uninstall_inner_apps")).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        return controller;
    }

    /**
     * Reads the message of the latest dialog's tv_message view, which is the progress text during
     * uninstalling.
     */
    private static String uninstallingText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void launchWithoutActionForwardsToUtilityHome() {
        ActivityController<UtilityAgentActivity> controller =
                Robolectric.buildActivity(UtilityAgentActivity.class).setup();
        // With no action, the activity starts the utility app's home with single-top, new-task and
        // clear-top flags, then finishes.
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.android.samsung.utilityapp.app.presentation.home.UtilityHomeActivity",
                started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void confirmDialogListsInstalledPluginsAndCancelRemovesNothing() {
        ActivityController<UtilityAgentActivity> controller = startRemoval();
        androidx.appcompat.app.AlertDialog dialog =
                (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message lists the installed plugins in this order and ends with the agent itself.
        assertEquals(app.getString(R.string.dialog_message_remove_package)
                + "\n- File Guardian\n- App Booster\n- Utility Agent", message);

        // Cancel finishes the activity without asking the installer to remove anything.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertFalse(uninstallRequested(ICEBOX));
        assertFalse(uninstallRequested(APP_BOOSTER));
    }

    @Test
    public void agreeUninstallsPluginsOneAtATimeThenTheAgent() throws Exception {
        startRemoval();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Either plugin may be asked first, so the helper waits on both, and the other one is
        // worked out from whichever answered.
        String first = answerUninstall(true, ICEBOX, APP_BOOSTER);
        String second = first.equals(ICEBOX) ? APP_BOOSTER : ICEBOX;
        // While a plugin is still pending, the agent must not have asked to remove itself.
        assertFalse(uninstallRequested(app.getPackageName()));
        await(() -> uninstallRequested(second));
        // The progress text changes to the name of the plugin now being removed.
        await(() -> uninstallingText().contains(second.equals(ICEBOX) ? "File Guardian" : "App Booster"));
        assertFalse(uninstallRequested(app.getPackageName()));
        answerUninstall(true, second);

        // The agent asks for its own removal only after both plugins succeed.
        assertEquals(app.getPackageName(), answerUninstall(true, app.getPackageName()));
        assertEquals("Uninstalling Utility Agent…", uninstallingText());
        // The agent's result was the last: the installer receiver is gone.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w ->
                w.intentFilter.hasAction("com.android.samsung.utilityagent.INSTALLER_CALLBACK")));
    }

    @Test
    public void pluginThatStaysInstalledShowsFailureAndCloses() throws Exception {
        ActivityController<UtilityAgentActivity> controller = startRemoval();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // One plugin fails, yet the other still gets its turn. Afterwards the activity closes with
        // the failure toast, the agent never asks to remove itself, and the installer receiver is
        // unregistered.
        String failed = answerUninstall(false, ICEBOX, APP_BOOSTER);
        String other = failed.equals(ICEBOX) ? APP_BOOSTER : ICEBOX;
        await(() -> uninstallRequested(other));
        answerUninstall(true, other);
        await(() -> controller.get().isFinishing());
        assertEquals(app.getString(R.string.uninstalling_app_failed_message),
                ShadowToast.getTextOfLatestToast());
        assertFalse(uninstallRequested(app.getPackageName()));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w ->
                w.intentFilter.hasAction("com.android.samsung.utilityagent.INSTALLER_CALLBACK")));
    }

    /** The agent as shipped, but reading an empty plugin list from its assets. */
    public static class EmptyListActivity extends UtilityAgentActivity {
        /**
         * Set before the activity is built, because getAssets reads it during setup.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    @Test
    public void emptyPluginListShowsNoDialog() throws Exception {
        // Writes a zip that holds only assets/plugins.json with an empty JSON array, then loads it
        // as an asset path through reflection on AssetManager.
        File apk = File.createTempFile("empty", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/plugins.json"));
            zip.write("[]".getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        EmptyListActivity.assets = assets;

        ActivityController<EmptyListActivity> controller = Robolectric.buildActivity(
                EmptyListActivity.class, new Intent("uninstall_inner_apps")).setup();
        // A fixed one-second sleep followed by an idle gives any background loading time to post
        // back. With nothing to list, no dialog appears and the activity stays open.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(controller.get().isFinishing());
    }

    /**
     * Calls the receiver directly instead of broadcasting. The data, when given, is a package:
     * URI.
     */
    private void receive(String action, String data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.setData(Uri.parse(data));
        }
        new AgentBroadcastReceiver().onReceive(app, intent);
    }

    /**
     * Returns the notification posted with id 1, or null if there is none.
     */
    private Notification reminder() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void utilityAppRemovalPostsReminderAndSchedulesIt() {
        // Removing the utility app posts the reminder, whose tap opens the agent with the
        // uninstall action.
        receive(Intent.ACTION_PACKAGE_FULLY_REMOVED, "package:" + UTILITY_APP);

        Notification notification = reminder();
        assertEquals("UNINSTALL_INNER_APP_CHANNEL", notification.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel(notification.getChannelId()));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("uninstall_inner_apps", tap.getAction());
        assertEquals(UtilityAgentActivity.class.getName(), tap.getComponent().getClassName());

        // Job 1 is persisted and repeats every 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which is
        // three days.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertTrue(job.isPersisted());
        assertEquals(3L * 24 * 60 * 60 * 1000, job.getIntervalMillis());
    }

    @Test
    public void bootPostsReminderOnlyWithoutUtilityApp() {
        // After boot, the reminder is posted only while the utility app is not installed.
        install(UTILITY_APP, 0);
        receive(Intent.ACTION_BOOT_COMPLETED, null);
        assertNull(reminder());

        shadowOf(pm).removePackage(UTILITY_APP);
        receive(Intent.ACTION_BOOT_COMPLETED, null);
        assertNotNull(reminder());
    }

    @Test
    public void iceboxRemovalWithoutSdCardDeletesNothing() {
        // Removing icebox with no SD card path neither posts a reminder nor schedules a job.
        receive(Intent.ACTION_PACKAGE_FULLY_REMOVED, "package:" + ICEBOX);
        assertNull(AppUtils.getSdCardPath(app));
        assertNull(reminder());
        assertTrue(app.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
    }

    @Test
    public void iceboxOpenedSchedulesTheDailyCheckOnce() {
        // Two open broadcasts still leave exactly one pending job, id 2. It needs idle and
        // charging and repeats every 86,400,000 ms, one day.
        receive("com.android.samsung.icebox.ACTION_ICEBOX_OPENED", null);
        receive("com.android.samsung.icebox.ACTION_ICEBOX_OPENED", null);
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertEquals(1, scheduler.getAllPendingJobs().size());
        JobInfo job = scheduler.getPendingJob(2);
        assertTrue(job.isRequireDeviceIdle());
        assertTrue(job.isRequireCharging());
        assertEquals(24L * 60 * 60 * 1000, job.getIntervalMillis());
    }

    @Test
    public void iceboxHardLinkRemovedForceStopsIceboxForItsUser() throws Exception {
        // Even with the broadcast sent twice, icebox must be force-stopped for the user its uid
        // maps to: 10126 / 100000 gives user 0.
        install(ICEBOX, 0);
        receive("com.android.samsung.icebox.ACTION_ICEBOX_REMOVED_HARDLINK", null);
        receive("com.android.samsung.icebox.ACTION_ICEBOX_REMOVED_HARDLINK", null);
        assertTrue(shadowOf(app.getSystemService(ActivityManager.class)).isPackageForceStoppedAsUser(
                ICEBOX, UserHandle.getUserHandleForUid(pm.getApplicationInfo(ICEBOX, 0).uid).getIdentifier()));
    }

    @Test
    public void reminderJobRepostsUntilUtilityAppReturns() throws Exception {
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        receive(Intent.ACTION_PACKAGE_FULLY_REMOVED, "package:" + UTILITY_APP);
        // Cancelling first proves that the job, not the receiver, posts the next reminder.
        app.getSystemService(NotificationManager.class).cancelAll();
        AgentJobService service = Robolectric.setupService(AgentJobService.class);

        // false tells the scheduler that the work finished during the call. The reminder is
        // reposted and job 1 stays scheduled.
        assertFalse(service.onStartJob(Launch.jobParameters(1)));
        assertNotNull(reminder());
        assertNotNull(scheduler.getPendingJob(1));

        // Once the utility app is back, the job cancels itself, so job 1 is no longer pending.
        install(UTILITY_APP, 0);
        service.onStartJob(Launch.jobParameters(1));
        assertNull(scheduler.getPendingJob(1));
    }

    @Test
    public void iceboxCheckJobStartsRemoveHardLinkWhenIceboxIsStopped() throws Exception {
        AgentJobService service = Robolectric.setupService(AgentJobService.class);
        install(ICEBOX, 0);
        // While icebox is installed but not stopped, the job starts no activity.
        service.onStartJob(Launch.jobParameters(2));
        assertNull(shadowOf(app).getNextStartedActivity());

        install(ICEBOX, ApplicationInfo.FLAG_STOPPED);
        service.onStartJob(Launch.jobParameters(2));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.samsung.icebox.app.presentation.RemoveHardLinkActivity",
                started.getComponent().getClassName());

        // Without icebox its activity can't be found, and the job still ends normally.
        shadowOf(pm).removePackage(ICEBOX);
        // checkActivities(true) makes starting an activity that cannot be resolved throw. The job
        // must not let that escape and still returns false.
        shadowOf(app).checkActivities(true);
        assertFalse(service.onStartJob(Launch.jobParameters(2)));
    }
}
