/*
 * Dispatches clicks on About page buttons by the action id fixed at construction. Action 0 counts
 * quick taps and, when the count reaches 6, writes a true flag to the app's default preferences
 * file. Action 1 starts a permissions screen found by class name, and any other id opens the
 * licenses screen. Tap time and count are fields of the AboutActivity, so listeners sharing one
 * activity share one counter.
 */
package app.about.listener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.samsung.android.utilityapp.common.AppLog;
import com.samsung.android.utilityapp.common.aboutpage.AboutActivity;
import com.samsung.android.utilityapp.common.licenses.LicensesActivity;

public final class AboutButtonListener implements View.OnClickListener {
    // Selects which About page button this listener serves.
    public final int actionId;

    public final AboutActivity activity;

    public AboutButtonListener(AboutActivity aboutActivity, int actionId) {
        this.actionId = actionId;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // Once the flag under prefKey is true, taps do nothing here. The file name is the
                // one the default shared preferences use.
                if (!aboutActivity.getSharedPreferences(aboutActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean(aboutActivity.prefKey, false)) {
                    // Quick repeated taps count towards unlocking the hidden menu.
                    long currentTimeMillis = System.currentTimeMillis();
                    // A gap under 1000 ms adds one and a longer gap resets the count to 0. For
                    // example, seven taps each under a second apart give counts 0 to 6.
                    if (currentTimeMillis - aboutActivity.lastTapTime < 1000) {
                        aboutActivity.tapCount++;
                    } else {
                        aboutActivity.tapCount = 0;
                    }
                    aboutActivity.lastTapTime = currentTimeMillis;
                    // Counts 4 and 5 show countdowns of 2 and 1, and count 6 shows the final toast
                    // and stores the flag.
                    if (aboutActivity.tapCount > 3) {
                        // Any package name not listed here leaves the menu name null.
                        String menuName = null;
                        switch (aboutActivity.packageName) {
                            case "com.samsung.android.statsd":
                                menuName = "History Menu";
                                break;
                            case "com.android.samsung.icebox":
                                menuName = "Hidden menu";
                                break;
                            case "com.samsung.android.mediaguardian":
                                menuName = "Clean Database";
                                break;
                        }
                        if (aboutActivity.tapCount < 6) {
                            Toast.makeText(aboutActivity, menuName + " will be enabled -" + (6 - aboutActivity.tapCount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(aboutActivity, menuName + " will be enabled", Toast.LENGTH_LONG).show();
                        // apply updates the in-memory value at once, so the next click already
                        // reads true.
                        SharedPreferences.Editor edit = aboutActivity.getSharedPreferences(aboutActivity.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
                        edit.putBoolean(aboutActivity.prefKey, true);
                        edit.apply();
                    }
                }
                return;
            case 1:
                try {
                    // The class is resolved at run time, so a missing class throws
                    // ClassNotFoundException and, like a missing activity, is only logged.
                    Intent intent = new Intent(aboutActivity, Class.forName("com.samsung.android.utilityapp.common.aboutpage.PermissionsActivity"));
                    // A null package name is handled because equals is called on the literal, and
                    // it gets usage data access.
                    intent.putExtra("permission", "com.android.samsung.icebox".equals(aboutActivity.packageName) ? "storage" : "usage data access");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    aboutActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | IllegalStateException | ClassNotFoundException e) {
                    AppLog.e("GalaxyLabs", "onPermissionsClicked failed e=" + e.getMessage());
                    return;
                }
            default:
                Intent intent2 = new Intent(aboutActivity, LicensesActivity.class);
                // These are the same flags as the permissions screen, so an instance already on
                // top is reused rather than stacked.
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent2.putExtra("packageName", aboutActivity.packageName);
                aboutActivity.startActivity(intent2);
                return;
        }
    }
}
