/*
 * Robolectric tests for the shared UI and logging library: analytics logging on a background
 * thread, locale, date and colour helpers, button text scaling, dialog base classes, an
 * attribute-driven preference and the base activity's back handling. CountDialog, PickerDialog and
 * Screen are minimal subclasses that let the tests drive each base class directly. The logging
 * test polls its prefs file because the logs are written off the main thread, and the dialog test
 * idles the main looper after each fragment change so the changes take effect before it asserts.
 */
package com.samsung.android.utilityapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.utilityapp.common.activity.GoodGuardianBaseActivity;
import com.samsung.android.utilityapp.common.di.LoggingDI;
import com.samsung.android.utilityapp.common.dialog.BaseConfirmDialog;
import com.samsung.android.utilityapp.common.dialog.BasePickerDialog;
import com.samsung.android.utilityapp.common.dialog.DialogCallback;
import com.samsung.android.utilityapp.common.logging.SALogging;
import com.samsung.android.utilityapp.common.ui.RadioButtonPreference;
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logsReachTheAnalyticsServiceThroughTheLoggingThread() throws Exception {
        // Installs SALogging as the global logger, so the following calls go through it.
        LoggingDI.setInstance(new SALogging(app));
        LoggingDI.getInstance().insertPageLog("Home");
        // The two sent logs counted below are one "Home" page log and one event, so the repeated
        // page log is expected to be sent only once.
        LoggingDI.getInstance().insertPageLog("Home");
        LoggingDI.getInstance().insertEventLog(R.string.status_Grade, R.string.status_Running, 5);
        // Status logs go to the prefs file, not to the sent list. With -1 the string "on" is
        // stored under the key, and with 5 the number 5 is stored as a long.
        LoggingDI.getInstance().insertStatusLog(R.string.status_Available, -1, "on");
        LoggingDI.getInstance().insertStatusLog(R.string.status_Cached, 5, "on");

        SharedPreferences prefs = app.getSharedPreferences(
                "com.samsung.android.utilityapp.common.sa.prefs", 0);
        // Waits up to 5 s for "Cached", the last status written, since the logs are written on a
        // logging thread and the assertions need them finished.
        long end = System.currentTimeMillis() + 5000;
        while (!prefs.contains("Cached") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<Map<String, String>> logs = SamsungAnalytics.getInstance().getSentLogs();
        assertEquals(2, logs.size());
        assertEquals("Home", logs.get(0).get("pn"));
        // The event log sends the resource texts, giving "Grade" as page name, "Running" as event
        // name and the value as the string "5".
        assertEquals("Grade", logs.get(1).get("pn"));
        assertEquals("Running", logs.get(1).get("en"));
        assertEquals("5", logs.get(1).get("ev"));
        assertEquals("on", prefs.getString("Available", null));
        assertEquals(5L, prefs.getLong("Cached", 0));
    }

    @Test
    public void dateTimeColourAndButtonTextScale() {
        Locale previous = Locale.getDefault();
        // Vietnamese is kept as the locale, while French falls back to English, which makes the
        // short date of 2 January come out as "Jan 2" (month 0 is January in Calendar).
        Locale.setDefault(new Locale("vi", "VN"));
        assertEquals(new Locale("vi", "VN"), DateTimeUtils.getLocale());
        Locale.setDefault(Locale.FRANCE);
        assertEquals(Locale.ENGLISH, DateTimeUtils.getLocale());
        assertEquals("Jan 2", DateTimeUtils.getDateShortString(new Calendar.Builder()
                .setDate(2026, 0, 2).build().getTimeInMillis()));
        // Restores the default locale so other tests don't run under a changed locale.
        Locale.setDefault(previous);

        // The alpha byte is dropped: "#80FF8800" gives rgb(255, 136, 0).
        assertEquals(Color.rgb(255, 136, 0), GraphicUtils.rgb("#80FF8800"));

        RuntimeEnvironment.setFontScale(1.5f);
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        View about = LayoutInflater.from(themed).inflate(R.layout.activity_about, null);
        GGCommonButton button = about.findViewById(R.id.btn_open_source);
        float scaledSize = new AppCompatButton(themed).getTextSize();
        // At font scale 1.5 the expected size is the plain button's size divided by 1.5 and
        // multiplied by 1.2; for example, 21 px becomes 16.8 px, so this button scales its text by
        // 1.2 only.
        assertEquals(scaledSize / 1.5f * 1.2f, button.getTextSize(), 0.01f);
    }

    /**
     * Gives the test direct access to mSelectedItems, so it can set the count before recreation
     * and read it afterwards.
     */
    public static class CountDialog extends BaseConfirmDialog {
        @Override
        protected Dialog createDialog() {
            return new AlertDialog.Builder(mContext).setMessage("Selected " + mSelectedItems).create();
        }

        void select(int items) {
            mSelectedItems = items;
        }

        int selected() {
            return mSelectedItems;
        }
    }

    /**
     * The negative button reports a cancel with id 7 through onDialogCancel; the layout is a plain
     * platform list item and bindView does nothing.
     */
    public static class PickerDialog extends BasePickerDialog {
        @Override
        protected Dialog createDialog() {
            return new AlertDialog.Builder(mContext).setView(initCustomView())
                    .setNegativeButton("Cancel", (dialog, which) -> onDialogCancel(getDialogId()))
                    .create();
        }

        @Override
        protected int getDialogId() {
            return 7;
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void bindView(View pickerView) {
        }
    }

    @Test
    public void dialogBasesKeepTheCountAndReportCancel() {
        ActivityController<FragmentActivity> controller =
                Robolectric.buildActivity(FragmentActivity.class).setup();
        CountDialog count = new CountDialog();
        count.show(controller.get().getSupportFragmentManager(), "count");
        shadowOf(Looper.getMainLooper()).idle();
        count.select(3);
        // Recreation destroys and rebuilds the activity, so finding 3 in the restored fragment
        // shows the base dialog keeps its count across recreation.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CountDialog recreated = (CountDialog) controller.get().getSupportFragmentManager()
                .findFragmentByTag("count");
        assertEquals(3, recreated.selected());

        int[] cancelled = {0};
        PickerDialog picker = new PickerDialog();
        // The callback only records the id it gets in onCancel, which the test later checks equals
        // 7.
        picker.setPickerDialogCallback(new DialogCallback.DialogPickerCallback() {
            @Override
            public void pickDateTime(Calendar calendar) {
            }

            @Override
            public void onCancel(int dialogId) {
                cancelled[0] = dialogId;
            }
        });
        picker.show(controller.get().getSupportFragmentManager(), "picker");
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, cancelled[0]);
    }

    @Test
    public void radioButtonPreferenceInflatesFromAttributes() {
        // Builds the preference from a title and a custom margin attribute; only the title is
        // checked.
        RadioButtonPreference preference = new RadioButtonPreference(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.title, "Power saving")
                .addAttribute(R.attr.radioButtonMargin, "12dp")
                .build());
        assertEquals("Power saving", preference.getTitle().toString());
    }

    public static class Screen extends GoodGuardianBaseActivity {
    }

    @Test
    public void backFromOutsideTheHomeScreenOpensTheUtilityApp() {
        // Called first, so back from elsewhere has something to start in the package checked
        // below.
        ScreensTest.installUtilityAppLauncher(app);
        // With isStartFromHomeScreen false, back is expected to start an activity in the utility
        // app's package and finish; without the extra it only finishes and starts nothing.
        Screen fromElsewhere = Robolectric.buildActivity(Screen.class,
                new Intent().putExtra("isStartFromHomeScreen", false)).setup().get();
        fromElsewhere.onBackPressed();
        assertEquals("com.android.samsung.utilityapp",
                shadowOf(fromElsewhere).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(fromElsewhere.isFinishing());

        Screen fromHome = Robolectric.buildActivity(Screen.class).setup().get();
        fromHome.onBackPressed();
        assertNull(shadowOf(fromHome).getNextStartedActivity());
        assertTrue(fromHome.isFinishing());
    }
}
