/*
 * Runs one component of the app inside Robolectric, chosen by the "start" property as an activity,
 * a manifest-declared broadcast receiver or a job, and then prints what became visible. launch()
 * first installs the fake packages listed in "installed" and builds the intent from "action",
 * "extras" and "data". After the start, and again after each name in "press", settle() runs the
 * main looper and answers pending uninstall requests through answerInstaller() until things go
 * quiet. report() then prints screen and dialog texts, new toasts, notifications, started
 * activities, scheduled jobs and force stops. The answered and shown sets keep their contents
 * across calls, so later report() calls skip packages already answered and items already printed.
 */
package com.android.samsung.utilityagent;

import static android.content.pm.PackageInstaller.EXTRA_PACKAGE_NAME;
import static android.content.pm.PackageInstaller.EXTRA_STATUS;
import static android.content.pm.PackageInstaller.STATUS_FAILURE;
import static android.content.pm.PackageInstaller.STATUS_SUCCESS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.samsung.utilityagent.app.presentation.home.UtilityAgentActivity;
import com.android.samsung.utilityagent.app.presentation.service.AgentJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts one component of the app in Robolectric as Android would and prints what a user sees.
 * Run with mvn -q test -Dtest=Launch and the system properties that README.md lists. While an
 * uninstall is pending it answers as the system's installer does.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /**
     * Set at the start of launch(); every helper reads its package manager and system services
     * through it.
     */
    private Application app;
    /**
     * Only set for an "activity:" start; for broadcasts and jobs it stays null, so report() prints
     * no screen and press() works only on a showing dialog.
     */
    private Activity activity;
    /**
     * Package names from "installed" in order, then the app's own package; a name's position sets
     * its uid offset, and answerInstaller() and report() walk this list.
     */
    private final List<String> packages = new ArrayList<>();
    /**
     * Packages whose uninstall has already been answered; a package in here is never answered
     * again during the run.
     */
    private final Set<String> answered = new HashSet<>();
    /**
     * Keys of what report() has already printed: "toast N", "job ID" and "stop PKG" strings, plus
     * Notification objects.
     */
    private final Set<Object> shown = new HashSet<>();

    /**
     * Splits a comma-separated system property, trimming each item and dropping blank ones; a
     * missing property gives an empty list, and " a, ,b" gives [a, b].
     */
    private static List<String> list(String property) {
        List<String> items = new ArrayList<>();
        for (String item : System.getProperty(property, "").split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    @Test
    public void launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (String entry : list("installed")) {
            // The limit of 2 keeps any later '=' inside the label, so "com.x=My=App" gives the
            // name com.x and the label "My=App".
            String[] parts = entry.split("=", 2);
            PackageInfo info = new PackageInfo();
            info.packageName = parts[0];
            info.versionName = "1.0";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = parts[0];
            // Uids count up from 10100 in list order, so the first package gets 10100 and the
            // second 10101.
            info.applicationInfo.uid = 10100 + packages.size();
            info.applicationInfo.nonLocalizedLabel = parts.length > 1 ? parts[1] : parts[0];
            shadowOf(app.getPackageManager()).installPackage(info);
            packages.add(parts[0]);
        }
        // The app's own package is added after the loop and is not installed here, but
        // answerInstaller() can still answer its uninstall and report() can still check it for a
        // force stop.
        packages.add(app.getPackageName());

        String start = System.getProperty("start", "activity:" + UtilityAgentActivity.class.getName());
        // The target is everything after the first colon; a start value with no colon keeps the
        // whole string and then fails every prefix check below.
        String target = start.substring(start.indexOf(':') + 1);
        Intent intent = new Intent(System.getProperty("action"));
        for (String extra : list("extras")) {
            String[] parts = extra.split("=", 2);
            // Every extra is put as a String, and an entry without '=' throws
            // ArrayIndexOutOfBoundsException here.
            intent.putExtra(parts[0], parts[1]);
        }
        System.out.println("== start " + start);
        if (start.startsWith("activity:")) {
            intent.setClassName(app, target);
            // setup() takes the activity through creation to resumed and visible before any output
            // is printed.
            activity = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class),
                    intent).setup().get();
        } else if (start.startsWith("broadcast:")) {
            // For broadcasts the target replaces any "action" property, and setting the package
            // limits the receiver query to this app.
            intent.setAction(target).setPackage(app.getPackageName());
            if (System.getProperty("data") != null) {
                intent.setData(Uri.parse(System.getProperty("data")));
            }
            // Delivered to the receivers that the manifest declares for it.
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name)
                        .getDeclaredConstructor().newInstance()).onReceive(app, intent);
            }
        } else if (start.startsWith("job:")) {
            // onStartJob() returns true while the job keeps working, so the negation prints "job
            // finished: true" only when the service finished during the call.
            System.out.println("job finished: " + !Robolectric.setupService(AgentJobService.class)
                    .onStartJob(jobParameters(Integer.parseInt(target))));
        } else {
            throw new IllegalArgumentException("start is activity:<class>, broadcast:<action> or job:<id>");
        }
        // Each step is settled before it is reported, so the output shows the state after queued
        // work and installer answers have run.
        settle();
        report();
        for (String name : list("press")) {
            System.out.println("== press " + name);
            press(name);
            settle();
            report();
        }
    }

    /** Runs the main looper and plays the installer until nothing has happened for a while. */
    private void settle() throws Exception {
        // The quiet timer restarts on every installer answer. The loop stops after 1500 ms without
        // one, or after 30 s in all; for example, three uninstalls answered on consecutive passes
        // keep it running until 1.5 s after the last.
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 30000;
        while (System.currentTimeMillis() - quietSince < 1500 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answerInstaller()) {
                quietSince = System.currentTimeMillis();
            }
            // The pause gives background threads time to post work to the main looper before the
            // next idle.
            Thread.sleep(50);
        }
        // One more idle runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Answers at most one package per call and returns true when it did, so settle() resets its
     * timer and picks up the next package on a later pass.
     */
    private boolean answerInstaller() throws Exception {
        PackageManager pm = app.getPackageManager();
        for (String pkg : packages) {
            if (answered.contains(pkg)
                    || shadowOf(pm.getPackageInstaller()).getLastUninstalledStatusReceiver(pkg) == null) {
                continue;
            }
            // Prints the state first, so the output shows what the user saw while the uninstall
            // was waiting on the installer.
            report();
            answered.add(pkg);
            // Packages listed in "fail" get a failure status and stay installed.
            boolean fails = list("fail").contains(pkg);
            // On success the package is removed before its status is sent, so receivers that check
            // the package manager already find it gone. The app's own package is never removed.
            if (!fails && !pkg.equals(app.getPackageName())) {
                shadowOf(pm).removePackage(pkg);
            }
            System.out.println("installer: " + (fails ? "failed to uninstall " : "uninstalled ") + pkg);
            // Sends the status the way the installer does, with EXTRA_STATUS and
            // EXTRA_PACKAGE_NAME, through the receiver the app registered for that package.
            shadowOf(pm.getPackageInstaller()).getLastUninstalledStatusReceiver(pkg).sendIntent(app, 0,
                    new Intent().putExtra(EXTRA_STATUS, fails ? STATUS_FAILURE : STATUS_SUCCESS)
                            .putExtra(EXTRA_PACKAGE_NAME, pkg), null, null);
            return true;
        }
        return false;
    }

    private void report() {
        if (activity != null) {
            // A finishing activity prints " (finished)" and no texts; otherwise its title is
            // printed in quotes.
            System.out.println("screen: " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finished)" : " \"" + activity.getTitle() + "\""));
            if (!activity.isFinishing()) {
                printTexts(activity.getWindow().getDecorView(), "  ");
            }
        }
        // Only the most recent dialog is looked at, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        // The key holds the running toast count, so the latest toast is printed once each time the
        // count changes; with a count of 0 the key "toast 0" is stored and nothing is printed.
        if (shown.add("toast " + ShadowToast.shownToastCount()) && ShadowToast.shownToastCount() > 0) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications()) {
            if (shown.add(notification)) {
                // Prints the channel, title, big text and the intent that a tap on the
                // notification would send.
                System.out.println("notification on " + notification.getChannelId() + ": "
                        + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
                        + " (tap: " + shadowOf(notification.contentIntent).getSavedIntent() + ")");
            }
        }
        // Each call takes the next entry off the queue of started activities, so an activity is
        // printed only once.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + started);
        }
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // Jobs are keyed by id, so a job rescheduled with the same id is not printed again.
            if (shown.add("job " + job.getId())) {
                System.out.println("job scheduled: " + job);
            }
        }
        // Every package of the run is installed with a uid of this user.
        for (String pkg : packages) {
            if (shadowOf(app.getSystemService(ActivityManager.class)).isPackageForceStopped(pkg)
                    && shown.add("stop " + pkg)) {
                System.out.println("force-stopped: " + pkg);
            }
        }
    }

    /**
     * Walks only shown views, depth first. A hidden view hides its whole subtree, buttons print in
     * brackets, and the lines of a multi-line text keep the same indent at every depth.
     */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + (view instanceof Button ? "[" + ((TextView) view).getText() + "]"
                    : ((TextView) view).getText().toString().replace("\n", "\n" + indent)));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    /** Clicks the shown dialog's button, or the screen's view, whose text or id name is given. */
    private void press(String name) {
        // A showing dialog takes priority over the activity screen underneath it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        View view = find(root, name);
        if (view == null) {
            throw new IllegalArgumentException("nothing to press named " + name);
        }
        view.performClick();
    }

    /**
     * Returns the first match in depth-first child order: a TextView whose text equals the name
     * ignoring case, or a view whose resource entry name equals it exactly. Views with an id of 0
     * or less are never matched by id, and hidden subtrees are skipped.
     */
    private static View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString())
                || view.getId() > 0 && name.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for ids
            // that have no resource entry; such views simply don't match.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parameters the system hands a job: its id, the rest left empty. */
    static JobParameters jobParameters(int jobId) throws Exception {
        // Picks the public constructor with the most parameters; on a tie, the first one found is
        // kept.
        Constructor<?> constructor = JobParameters.class.getConstructors()[0];
        for (Constructor<?> candidate : JobParameters.class.getConstructors()) {
            if (candidate.getParameterCount() > constructor.getParameterCount()) {
                constructor = candidate;
            }
        }
        Class<?>[] types = constructor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        // The first int parameter gets the job id and any later ints get 0. Booleans get false and
        // all other types stay null, so a constructor taking (int, Bundle, int) is called as
        // (jobId, null, 0).
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        return (JobParameters) constructor.newInstance(args);
    }
}
