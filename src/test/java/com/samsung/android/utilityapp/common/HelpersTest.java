/*
 * Robolectric tests for the package, power-saving, restriction, white-list, formatting, permission
 * and compat helpers. setUp() registers TableProvider under two authorities and resets the cached
 * restriction wrapper, so each test starts with empty tables and a fresh wrapper. install() adds a
 * fake package with a given uid and flags and maps that uid back to it, and most tests build on it
 * before calling a helper and checking its result against the faked system state.
 */
package com.samsung.android.utilityapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.PowerManager;
import android.os.UserHandle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.samsung.sm.battery.util.BatteryContract;
import com.android.samsung.sm.battery.util.FasUtils;
import com.android.samsung.sm.battery.util.WhiteListBackend;
import com.android.samsung.sm.compat.CompatUtils;
import com.android.samsung.sm.compat.GoogleCompat;
import com.samsung.android.app.usage.IUsageStatsWatcher;
import com.samsung.android.sm.provider.TableProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same provider class backs both authorities, so content URIs under either one resolve
        // to a working TableProvider in the test.
        Robolectric.setupContentProvider(TableProvider.class, "com.sec.android.sdhms.fasprovider");
        Robolectric.setupContentProvider(TableProvider.class, "com.samsung.android.sm");
        // Clears the static singleton by reflection; otherwise getInstance() would return a
        // wrapper built with an earlier test's application.
        Field wrapper = AppRestrictionManagerWrapper.class.getDeclaredField("sRestrictionManagerWrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
    }

    private ApplicationInfo install(String packageName, int uid, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // The label is the last dotted segment, so "com.example.game" is labelled "game", which
        // appNamesFlagsAndStatusBar relies on.
        info.applicationInfo.nonLocalizedLabel = packageName.substring(packageName.lastIndexOf('.') + 1);
        info.applicationInfo.uid = uid;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Maps the uid back to the package so lookups by uid find it.
        shadowOf(app.getPackageManager()).setPackagesForUid(uid, packageName);
        return info.applicationInfo;
    }

    @Test
    public void sleepingWritesTheStandbyTableAndWakingClearsIt() {
        ApplicationInfo game = install("com.example.game", 10123, 0);
        // Putting the app to sleep is expected to store mode 1, which checkOp reads back.
        // canSavePower accepts that mode but not 2, and waking the app resets the mode to 0.
        PackageUtils.handleAppSleeping(app, game, true);
        int mode = FasUtils.getInstance().checkOp(app, game.uid, game.packageName);
        assertEquals(1, mode);
        assertTrue(PackageUtils.canSavePower(app, game, mode));
        assertFalse(PackageUtils.canSavePower(app, game, 2));

        PackageUtils.handleAppSleeping(app, game, false);
        assertEquals(0, FasUtils.getInstance().checkOp(app, game.uid, game.packageName));

        // An app with uid 1000 can't save power even at mode 0.
        ApplicationInfo system = install("com.example.system", 1000, 0);
        assertFalse(PackageUtils.canSavePower(app, system, 0));
    }

    @Test
    public void packageLookupsFollowUidsAndStoppedFlag() {
        // When a uid is shared by two packages, getPackageName is expected to return the first one
        // listed; an unmapped uid gives null.
        shadowOf(app.getPackageManager()).setPackagesForUid(10200, "com.example.a", "com.example.b");
        assertEquals("com.example.a", PackageUtils.getPackageName(app, 10200));
        assertNull(PackageUtils.getPackageName(app, 10201));

        // isPkgForceStop follows FLAG_STOPPED in the installed ApplicationInfo, and an unknown
        // package counts as not stopped.
        install("com.example.stopped", 10124, ApplicationInfo.FLAG_STOPPED);
        install("com.example.running", 10125, 0);
        assertTrue(PackageUtils.isPkgForceStop(app, "com.example.stopped"));
        assertFalse(PackageUtils.isPkgForceStop(app, "com.example.running"));
        assertFalse(PackageUtils.isPkgForceStop(app, "com.example.missing"));
    }

    @Test
    public void restrictionWrapperPutsToSleepAndWakes() {
        ApplicationInfo game = install("com.example.game", 10123, 0);
        AppRestrictionManagerWrapper wrapper = AppRestrictionManagerWrapper.getInstance(app);
        assertTrue(wrapper.canPutToSleep(game));
        wrapper.putAppToSleep(game);
        assertTrue(wrapper.isSleepingApp(game));
        wrapper.activeSleepingApp(game);
        assertFalse(wrapper.isSleepingApp(game));

        // This package can sleep until the country code property is set; after that only it is
        // refused, while the game can still sleep, so the refusal is per package.
        ApplicationInfo chat = install("com.tencent.mm", 10124, 0);
        assertTrue(wrapper.canPutToSleep(chat));
        ShadowSystemProperties.override("ro.csc.country_code", "CHINA");
        assertFalse(wrapper.canPutToSleep(chat));
        assertTrue(wrapper.canPutToSleep(game));
    }

    /**
     * Inserts one row into the default white-list table, where the type column selects which list
     * the package belongs to.
     */
    private void allow(String packageName, int type) {
        ContentValues row = new ContentValues();
        row.put("package_name", packageName);
        row.put("type", type);
        app.getContentResolver().insert(BatteryContract.DefaultWhiteList.CONTENT_URI, row);
    }

    @Test
    public void whiteListReadsEachTypeAndThePowerAllowList() {
        // Type 0 is expected to appear only in the default list and type 1 only in the auto-run
        // block list.
        allow("com.example.default", 0);
        allow("com.example.autorun", 1);
        WhiteListBackend backend = WhiteListBackend.getInstance();
        assertTrue(backend.isDefaultWhitelisted(app, "com.example.default"));
        assertFalse(backend.isDefaultWhitelisted(app, "com.example.autorun"));
        assertTrue(backend.getAutoRunBlockWhiteListedApp(app).contains("com.example.autorun"));
        assertFalse(backend.getAutoRunBlockWhiteListedApp(app).contains("com.example.default"));

        shadowOf(app.getSystemService(PowerManager.class))
                .setIgnoringBatteryOptimizations("com.example.default", true);
        // The array form returns true if any listed package ignores battery optimizations; here
        // "x" doesn't but the second entry does.
        assertTrue(backend.isIgnoringBatteryOptimizations(app, new String[] {"x", "com.example.default"}));
        assertFalse(backend.isIgnoringBatteryOptimizations(app, "com.example.autorun"));
    }

    @Test
    public void sizeStringsSwitchUnitAtEachBoundary() {
        // The unit changes at 1024: 1023 stays in bytes, 1024 becomes "1.00 KB", and 1536 (1.5 ×
        // 1024) gives "1.50 KB" with two decimals. A null context gives an empty string.
        assertEquals("1023 B", CommonAppUtils.getSizeString(app, 1023));
        assertEquals("1.00 KB", CommonAppUtils.getSizeString(app, 1024));
        assertEquals("1.50 KB", CommonAppUtils.getSizeString(app, 1536));
        assertEquals("1.00 MB", CommonAppUtils.getSizeString(app, 1024 * 1024));
        assertEquals("1.00 GB", CommonAppUtils.getSizeString(app, 1024L * 1024 * 1024));
        assertEquals("", CommonAppUtils.getSizeString(null, 1));
    }

    @Test
    public void appNamesFlagsAndStatusBar() {
        install("com.example.game", 10123, 0);
        assertEquals("game", CommonAppUtils.getAppName(app, "com.example.game"));
        // A package that isn't installed gives an empty name rather than null.
        assertEquals("", CommonAppUtils.getAppName(app, "com.example.missing"));
        // Both flag values include FLAG_UPDATE_CURRENT, together with either the mutable or the
        // immutable flag.
        assertEquals(PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT,
                CommonAppUtils.getPendingIntentMutableFlag(true));
        assertEquals(PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT,
                CommonAppUtils.getPendingIntentMutableFlag(false));

        // A wide landscape configuration is expected to hide the status bar, and a portrait one to
        // keep it.
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        assertTrue(CommonAppUtils.shouldHideStatusBar(app));
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-port");
        assertFalse(CommonAppUtils.shouldHideStatusBar(app));
    }

    @Test
    public void detailsSettingsOpenForTheCallingUser() {
        Intent[] started = new Intent[1];
        UserHandle[] user = new UserHandle[1];
        // The anonymous wrapper captures the intent and user handle instead of starting anything,
        // so the test can check the details-settings action, the "package:" URI and that user 10
        // comes from the third argument.
        CommonAppUtils.launchApplicationDetailsSettingActivity(new ContextWrapper(app) {
            @Override
            public void startActivityAsUser(Intent intent, UserHandle handle) {
                started[0] = intent;
                user[0] = handle;
            }
        }, "com.example.game", 10);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started[0].getAction());
        assertEquals("package:com.example.game", started[0].getDataString());
        assertEquals(10, user[0].getIdentifier());
    }

    @Test
    public void noticeIsNeededOnlyUnderChinaPolicyUntilAccepted() {
        // No notice is needed by default. Once the country code is set, it is needed until false
        // is stored for that package, while another package still needs it, so the preference is
        // kept per package.
        assertFalse(PermissionUtils.isNoticePermissionNeeded(app, "com.android.samsung.icebox"));
        ShadowSystemProperties.override("ro.csc.country_code", "China");
        assertTrue(PermissionUtils.isNoticePermissionNeeded(app, "com.android.samsung.icebox"));
        PermissionUtils.setNoticePermissionPreference(app, "com.android.samsung.icebox", false);
        assertFalse(PermissionUtils.isNoticePermissionNeeded(app, "com.android.samsung.icebox"));
        assertTrue(PermissionUtils.isNoticePermissionNeeded(app, "com.samsung.android.appbooster"));
    }

    @Test
    public void chinaComesFromTheSimAndPermissionsMustAllBeGranted() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The test expects "46001" to count, while "45005" and the three-character "460" do not.
        shadowOf(telephony).setSimOperator("46001");
        assertTrue(CheckChinaDevice.isChina(app));
        shadowOf(telephony).setSimOperator("45005");
        assertFalse(CheckChinaDevice.isChina(app));
        shadowOf(telephony).setSimOperator("460");
        assertFalse(CheckChinaDevice.isChina(app));

        String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA};
        // With only one of the two permissions granted the check fails; it passes once both are
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertFalse(PermissionUtils.isGrantRequiredPermission(app, permissions));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.isGrantRequiredPermission(app, permissions));
    }

    @Test
    public void compatGivesDefaultsForMissingMembers() {
        // Missing classes, methods and fields give null. invoke and getFieldValue return the
        // supplied default when given a null member, and the GoogleCompat calls return -1, false
        // or null for null or empty inputs.
        assertNull(CompatUtils.getClass("android.os.NoSuchClass"));
        assertNull(CompatUtils.getMethod(String.class, "noSuchMethod"));
        assertNull(CompatUtils.getField(String.class, "noSuchField"));
        assertEquals("fallback", CompatUtils.invoke(null, "fallback", null));
        assertEquals(Integer.valueOf(7),
                CompatUtils.getFieldValue(null, 7, CompatUtils.getField(String.class, "noSuchField")));
        assertEquals(-1, GoogleCompat.get_PROCESS_FLAGS(null, null));
        assertFalse(GoogleCompat.registerUsageStatsWatcher(null));
        assertFalse(GoogleCompat.registerUsageStatsWatcher(new IUsageStatsWatcher() { }));
        assertNull(GoogleCompat.getFileSystemStats(null));
        assertEquals(-1, GoogleCompat.getAppStandbyBucket(null, "com.example.game"));
    }
}
