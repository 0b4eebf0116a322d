/*
 * Shows a notice asking the user to allow one permission for a target app, with continue and
 * cancel buttons. onCreate derives a keyword from the package name in the extras, puts that app's
 * label into the title and hands the keyword to PermissionFragment. Continue sets result OK,
 * clears a flag in a preferences file chosen by package and starts a home activity by class name
 * within this app; cancel starts another package's launcher intent if it has one. Both buttons end
 * in finish().
 */
package com.samsung.android.utilityapp.common.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.samsung.android.utilityapp.common.AppLog;
import com.samsung.android.utilityapp.common.R;
import com.samsung.android.utilityapp.common.databinding.ActivityNoticePermissionsBinding;

public class NoticePermissionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Defaults to "" so the string switches below don't throw when no extra is given.
     */
    public String packageName = "";
    public String permissionName = "";
    public ActivityNoticePermissionsBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            packageName = extras.getString("packageName", packageName);
            // Skipped when there are no extras, leaving the keyword "".
            permissionName = getKeyWorrdForPermission(packageName);
            AppLog.i("GalaxyLabs", " NoticePermissionActivity mPermissionName = " + permissionName);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_permissions);
        String message = getString(R.string.notice_permission_message);
        // Gives "" when the package can't be found, so the title then carries an empty name.
        String appName = getAppName(packageName);
        String formattedMessage = String.format(message, appName);
        binding.title.setText(formattedMessage);
        binding.continueButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        // Computed from the same packageName as permissionName, so the two values match.
        String permission = getKeyWorrdForPermission(packageName);
        // The keyword goes to the fragment under "permission", the key its setArguments override reads.
        // Nothing is passed if the fragment is absent.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.permission_fragment);
        Bundle args = new Bundle();
        args.putString("permission", permission);
        if (fragment != null) {
            fragment.setArguments(args);
        }
        // Stays canceled unless the first button is pressed.
        setResult(RESULT_CANCELED);
    }

    /**
     * Maps each of the two handled packages to the keyword that PermissionFragment checks in
     * onResume; any other package, including "", gives "".
     */
    private String getKeyWorrdForPermission(String packageName) {
        String permission = "";

        switch (packageName) {
            case "com.android.samsung.icebox":
                permission = "storage";
                break;
            case "com.samsung.android.appbooster":
                permission = "usage data access";
                break;
            default:
                break;
        }
        return permission;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_button) {

            // Set before the finish() at the end, so the caller receives OK.
            setResult(RESULT_OK);

            String preferenceName;
            String preferenceKey;

            // Any other package, including "", uses the second file name.
            if ("com.android.samsung.icebox".equals(packageName)) {
                preferenceName = "icebox_preference";
            } else {
                preferenceName = "app_booster_preference";
            }

            // The key is the file name plus a fixed suffix, e.g. "icebox_preference" becomes
            // "icebox_preferenceapp_booster_notice_permission_needed".
            preferenceKey = preferenceName.concat("app_booster_notice_permission_needed");

            SharedPreferences.Editor p
                    = getSharedPreferences(preferenceName, MODE_PRIVATE).edit();
            p.putBoolean(preferenceKey, false);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            p.apply();

            // For any other package className stays "".
            String className = "";
            switch (packageName) {
                case "com.android.samsung.icebox":
                    className = "com.android.samsung.icebox.app.presentation.home.HomeActivity";
                    break;
                case "com.samsung.android.appbooster":
                    className = "com.samsung.android.appbooster.app.presentation.home.HomeActivity";
                    break;
                default:
                    break;
            }

            Intent intent = new Intent();
            // The class is resolved inside this app's own package, not inside packageName.
            intent.setClassName(getPackageName(), className);
            // NEW_TASK lets it start from this activity's context as a task root, while CLEAR_TOP
            // with SINGLE_TOP reuses an existing instance and drops the activities above it.
            final int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP;
            AppLog.d("GalaxyLabs", " start " + intent.getClass());
            try {
                intent.addFlags(flag);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                AppLog.e("GalaxyLabs", "Exception. startActivitySafely." + intent.getClass());
            }
        } else if (v.getId() == R.id.cancel_button) {
            PackageManager packageManager = getPackageManager();
            // Returns null when the package isn't installed or has no launcher activity, in which
            // case nothing is started.
            Intent executestart = packageManager
                    .getLaunchIntentForPackage("com.android.samsung.utilityapp");

            if (executestart != null) {
                startActivity(executestart);
            }
        }
        // Reached after either button, so the notice closes whichever one was pressed.
        finish();
    }

    /**
     * Returns the package's label with line separators replaced by spaces, so a label split over
     * two lines comes back as one line; gives "" when pkgName is null, unknown or its info can't
     * be read.
     */
    public String getAppName(String pkgName) {
        AppLog.i("GalaxyLabs", "getAppName " + pkgName);
        String appName = "";

        ApplicationInfo appInfo = null;
        try {
            if (pkgName != null) {
                appInfo = getPackageManager().getApplicationInfo(pkgName, 0);
            } else {
                AppLog.e("GalaxyLabs", " getAppName packageName is null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            AppLog.e("GalaxyLabs", e.getMessage());
        }
        if (appInfo != null) {
            appName = getPackageManager().getApplicationLabel(appInfo).toString();
        } else {
            AppLog.e("GalaxyLabs", " appInfo is null");
        }

        // Skipped for an empty name, which has nothing to replace.
        if (!appName.isEmpty()) {
            appName = appName.replaceAll(System.getProperty("line.separator"),
                    " ");
        }

        return appName;
    }
}
