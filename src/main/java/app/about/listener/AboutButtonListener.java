package app.about.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.utilityapp.common.AppLog;
import com.samsung.android.utilityapp.common.aboutpage.AboutActivity;
import com.samsung.android.utilityapp.common.licenses.LicensesActivity;

/**
 * Click handler for the About page buttons. The button it serves is fixed by actionId at
 * construction: 0 is the hidden-menu tap counter, 1 opens permissions, anything else opens
 * licenses.
 */
public final class AboutButtonListener implements View.OnClickListener {
    // Selects which About page button this listener serves.
    public final int actionId;

    public final AboutActivity activity;

    public AboutButtonListener(AboutActivity aboutActivity, int i) {
        this.actionId = i;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Toast duration for the final unlock message: 1 is Toast.LENGTH_LONG, while the countdown
        // toasts pass 0, LENGTH_SHORT.
        int i = 1;
        // Label selector. It keeps this initial value for any package name not listed in the
        // switch below.
        char c = 65535;
        AboutActivity aboutActivity = this.activity;
        switch (this.actionId) {
            case 0:
                int i2 = AboutActivity.DEFAULT_FLAG;
                aboutActivity.getClass();
                // Once the preference flag is set, further taps on this button do nothing.
                if (!aboutActivity.getSharedPreferences(aboutActivity.getPackageName() + "_preferences", 0).getBoolean(aboutActivity.prefKey, false)) {
                    // Quick repeated taps count towards unlocking the hidden menu.
                    long currentTimeMillis = System.currentTimeMillis();
                    // A tap within 1000 ms of the previous one extends the streak. A slower tap
                    // restarts the count at 0.
                    if (currentTimeMillis - aboutActivity.startTime < 1000) {
                        aboutActivity.unusedCount++;
                    } else {
                        aboutActivity.unusedCount = 0;
                    }
                    // Stored after the comparison so each tap is timed against the one before it.
                    aboutActivity.startTime = currentTimeMillis;
                    // Messages appear from count 4, reached on the fifth quick tap. Count 6 sets
                    // the flag, and the check above then blocks any further counting.
                    if (aboutActivity.unusedCount > 3) {
                        String str = aboutActivity.packageName;
                        str.getClass();
                        switch (str) {
                            case "com.samsung.android.statsd":
                                c = 0;
                                break;
                            case "com.android.samsung.icebox":
                                c = 1;
                                break;
                            case "com.samsung.android.mediaguardian":
                                c = 2;
                                break;
                        }
                        String str2 = c != 0 ? c != 1 ? c != 2 ? null : "Clean Database" : "Hidden menu" : "History Menu";
                        if (aboutActivity.unusedCount < 6) {
                            // The countdown is 6 minus the count: count 4 shows "-2" and count 5
                            // shows "-1".
                            Toast.makeText(aboutActivity, str2 + " will be enabled -" + (6 - aboutActivity.unusedCount), 0).show();
                            return;
                        }
                        Toast.makeText(aboutActivity, str2 + " will be enabled", i).show();
                        // Must name the same preferences file as the check above, or the unlock
                        // would not stop later taps.
                        SharedPreferences.Editor edit = aboutActivity.getSharedPreferences(aboutActivity.getPackageName() + "_preferences", 0).edit();
                        edit.putBoolean(aboutActivity.prefKey, true);
                        edit.apply();
                    }
                }
                return;
            case 1:
                String str3 = aboutActivity.packageName;
                try {
                    // The target class is looked up by name at runtime. A missing class or
                    // activity lands in the catch below.
                    Intent intent = new Intent(aboutActivity, Class.forName("com.samsung.android.utilityapp.common.aboutpage.PermissionsActivity"));
                    // The storage permission text goes to one package; every other package gets
                    // usage data access.
                    intent.putExtra("permission", "com.android.samsung.icebox".equals(str3) ? "storage" : "usage data access");
                    intent.setFlags(872415232);
                    aboutActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | IllegalStateException | ClassNotFoundException e) {
                    // Failures are only logged; the user sees nothing.
                    AppLog.e("GalaxyLabs", "onPermissionsClicked failed e=" + e.getMessage());
                    return;
                }
            default:
                int i3 = AboutActivity.DEFAULT_FLAG;
                aboutActivity.getClass();
                Intent intent2 = new Intent(aboutActivity, (Class<?>) LicensesActivity.class);
                intent2.setFlags(872415232);
                // Passes the About page's package name on to the licenses page.
                intent2.putExtra("packageName", aboutActivity.packageName);
                aboutActivity.startActivity(intent2);
                return;
        }
    }
}
