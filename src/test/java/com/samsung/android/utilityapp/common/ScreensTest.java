/*
 * Robolectric tests drive the about, licences, permissions and notice-permission screens through
 * full activity start-up and check what they show and which intents they start. The helpers
 * install fake packages into the shadow package manager, launch an activity with a single string
 * extra and drain the main looper; the tests then read views and pop intents from the shadow
 * activity's queue of started activities. Each test takes its application in setUp. The last test
 * checks how the generated data-binding mapper treats view tags and layout ids.
 */
package com.samsung.android.utilityapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.utilityapp.common.aboutpage.AboutActivity;
import com.samsung.android.utilityapp.common.aboutpage.PermissionsActivity;
import com.samsung.android.utilityapp.common.licenses.LicensesActivity;
import com.samsung.android.utilityapp.common.permission.NoticePermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Both packages go in as the packageName extra: with ICEBOX the about screen shows the
     * permission button, and with STATSD it hides it.
     */
    private static final String ICEBOX = "com.android.samsung.icebox";
    private static final String STATSD = "com.samsung.android.statsd";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Any package a screen looks up by name must be installed here first, or the lookup fails.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The about test expects this version as "Version 3.1.07".
        info.versionName = "3.1.07";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // This is the label the package manager returns; the notice test passes one with a newline
        // and expects "File Guardian", with a space.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static <T extends Activity> T start(Class<T> cls, String key, String value) {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any test clicks them.
        T activity = Robolectric.buildActivity(cls, new Intent().putExtra(key, value)).setup().get();
        // Runs whatever the activity posted to the main looper during start-up, so the assertions
        // see the settled views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsVersionAndOpensLicencesAndPermissions() {
        install(ICEBOX, "File Guardian");
        AboutActivity about = start(AboutActivity.class, "packageName", ICEBOX);
        assertEquals("Version 3.1.07", text(about, R.id.tv_app_version));
        assertEquals(View.VISIBLE, about.findViewById(R.id.btn_permission).getVisibility());

        about.findViewById(R.id.btn_open_source).performClick();
        // Each call removes one intent from the queue, so the three clicks are checked in order,
        // one intent per click.
        Intent licences = shadowOf(about).getNextStartedActivity();
        assertEquals(LicensesActivity.class.getName(), licences.getComponent().getClassName());
        assertEquals(ICEBOX, licences.getStringExtra("packageName"));

        about.findViewById(R.id.btn_permission).performClick();
        Intent permissions = shadowOf(about).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), permissions.getComponent().getClassName());
        assertEquals("storage", permissions.getStringExtra("permission"));

        ((Toolbar) about.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.button_setting, 0);
        Intent details = shadowOf(about).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The details screen is targeted by a "package:" URI that carries the package name from
        // the extra.
        assertEquals("package:" + ICEBOX, details.getDataString());

        // With no packageName extra, the permission button stays hidden.
        AboutActivity unnamed = start(AboutActivity.class, "from", "notification");
        assertEquals(View.GONE, unnamed.findViewById(R.id.btn_permission).getVisibility());
    }

    @Test
    public void aboutHiddenMenuUnlocksOnTheSeventhQuickTap() {
        install(STATSD, "Battery Guardian");
        AboutActivity about = start(AboutActivity.class, "packageName", STATSD);
        assertEquals(View.GONE, about.findViewById(R.id.btn_permission).getVisibility());
        View version = about.findViewById(R.id.tv_app_version);
        // Taps 1 to 4 show no toast; taps 5, 6 and 7 count down "-2", "-1" and then "enabled".
        for (int tap = 1; tap <= 4; tap++) {
            version.performClick();
        }
        assertEquals(0, ShadowToast.shownToastCount());
        version.performClick();
        assertEquals("History Menu will be enabled -2", ShadowToast.getTextOfLatestToast());
        version.performClick();
        assertEquals("History Menu will be enabled -1", ShadowToast.getTextOfLatestToast());
        version.performClick();
        assertEquals("History Menu will be enabled", ShadowToast.getTextOfLatestToast());
        // Mode 0 is MODE_PRIVATE; the flag lands in the preferences file named after the package
        // plus "_preferences".
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)
                .getBoolean("pref_key_history", false));
        version.performClick();
        // An eighth tap adds no toast, so the total stays at the three countdown toasts.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void licencesAndPermissionsScreensShowTheirTexts() {
        LicensesActivity licences = start(LicensesActivity.class, "packageName", ICEBOX);
        // Compares against the string resource, so editing the text does not break the test.
        assertEquals(app.getString(R.string.licenses_text), text(licences, R.id.tv_licenses));

        // Each permission extra shows only its own row and heading; the other permission's row is
        // GONE.
        PermissionsActivity storage = start(PermissionsActivity.class, "permission", "storage");
        assertEquals(View.VISIBLE, storage.findViewById(R.id.required).getVisibility());
        assertEquals("Storage: Finds and restores deleted files (Android 10 or lower)",
                text(storage, R.id.storage));
        assertEquals(View.GONE, storage.findViewById(R.id.usage_data).getVisibility());

        PermissionsActivity usage = start(PermissionsActivity.class, "permission", "usage data access");
        assertEquals(View.VISIBLE, usage.findViewById(R.id.special_required).getVisibility());
        assertEquals("Usage data access: Finds the apps you use most", text(usage, R.id.usage_data));
        assertEquals(View.GONE, usage.findViewById(R.id.storage).getVisibility());
    }

    @Test
    public void noticeContinueAcceptsAndCancelOpensUtilityApp() {
        install(ICEBOX, "File\nGuardian");
        NoticePermissionActivity notice = start(NoticePermissionActivity.class, "packageName", ICEBOX);
        assertEquals("File Guardian needs the permissions below to work.", text(notice, R.id.title));
        assertEquals(View.VISIBLE, notice.findViewById(R.id.storage).getVisibility());

        notice.findViewById(R.id.continue_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(notice).getResultCode());
        // After continue, the notice preference stored for this package reads false.
        assertFalse(PermissionUtils.getNoticePermissionPreference(app, ICEBOX));
        // The home activity started is the installed package's own HomeActivity class, named from
        // its package.
        assertEquals("com.android.samsung.icebox.app.presentation.home.HomeActivity",
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());

        // The cancel path starts the utility app's launcher activity, so that activity must be
        // resolvable before cancel is clicked.
        installUtilityAppLauncher(app);
        NoticePermissionActivity cancelled = start(NoticePermissionActivity.class, "packageName", ICEBOX);
        cancelled.findViewById(R.id.cancel_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // Only the package is checked, because the class comes from the launcher entry registered
        // here.
        assertEquals("com.android.samsung.utilityapp",
                shadowOf(cancelled).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(cancelled.isFinishing());

        // With no packageName extra, the storage row is hidden.
        NoticePermissionActivity unnamed = start(NoticePermissionActivity.class, "from", "notification");
        assertEquals(View.GONE, unnamed.findViewById(R.id.storage).getVisibility());
    }

    /** The utility app with a launcher activity, as GoodGuardianBaseActivity and the notice find it. */
    static void installUtilityAppLauncher(Application app) {
        ComponentName home = new ComponentName("com.android.samsung.utilityapp", "com.android.samsung.utilityapp.Home");
        // The activity must exist before a filter can be attached to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN/LAUNCHER filter is what lets a launcher-intent query for this package resolve to
        // the activity.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
    }

    @Test
    public void mapperRejectsWrongTagAndIgnoresUnknownLayout() {
        // Inflated with no parent, so the root view carries the layout tag that the binder reads.
        View view = LayoutInflater.from(app).inflate(R.layout.fragment_permissions, null);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // Data binding tags each root "layout/<name>_0"; a tag from another layout makes
        // getDataBinder throw IllegalArgumentException for this layout id.
        view.setTag("layout/activity_about_0");
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, view, R.layout.fragment_permissions));
        // A layout id the mapper does not know gives null whatever the tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.app_bar_utility_agent));
        view.setTag("layout/fragment_permissions_0");
        // With its own tag, DataBindingUtil.bind goes through the mapper and yields the generated
        // Impl class.
        assertTrue(DataBindingUtil.bind(view) instanceof
                com.samsung.android.utilityapp.common.databinding.FragmentPermissionsBindingImpl);
    }
}
