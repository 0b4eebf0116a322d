/*
 * Reads a target package name from the launch extras, shows that package's version name and sets
 * up the about screen's controls from it. The package name picks which views get an
 * AboutButtonListener: the version label only for packages that map to a preference key, the
 * permission button only for two packages, and the open-source button always. The toolbar offers
 * up navigation and a settings item that opens the system app-details page for the same package.
 */
package com.samsung.android.utilityapp.common.aboutpage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.utilityapp.common.AppLog;
import com.samsung.android.utilityapp.common.R;
import com.samsung.android.utilityapp.common.databinding.ActivityAboutBinding;

import app.about.listener.AboutButtonListener;

public class AboutActivity extends AppCompatActivity {

    public long lastTapTime;
    public int tapCount;
    public ActivityAboutBinding binding;
    /**
     * Stays empty when the launch intent carries no package name.
     */
    public String packageName = "";
    /**
     * Set in onCreate from packageName; null means the version label gets no click listener.
     */
    public String prefKey = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Keeps the current empty value when the extra is absent or null, so packageName is
            // never null afterwards; the switch below needs that, since switching on a null String
            // throws.
            packageName = extras.getString("packageName", packageName);
            AppLog.i("GalaxyLabs", " AboutActivity packageName = " + packageName);
        }

        // The binding must exist before setSupportActionBar reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // For an empty or uninstalled package name getPackageInfo throws NameNotFoundException;
        // the trace is printed and setText is never called.
        try {
            binding.tvAppVersion.setText(String.format(getString(R.string.version_name),
                    getPackageManager().getPackageInfo(packageName, 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only two package names map to a key; any other, including "", leaves prefKey null.
        switch (packageName) {
            case "com.samsung.android.statsd":
                prefKey = "pref_key_history";
                break;
            case "com.samsung.android.mediaguardian":
                prefKey = "pref_key_clean_database";
                break;
            default:
                prefKey = null;
                break;
        }

        if (prefKey != null) {
            // Mode 0, attached only when a preference key was found.
            binding.tvAppVersion.setOnClickListener(new AboutButtonListener(this, 0));
        }

        // Only these two packages get the permission button made visible and given mode 1.
        if ("com.android.samsung.icebox".equals(packageName) ||
                "com.samsung.android.appbooster".equals(packageName)) {
            binding.btnPermission.setVisibility(View.VISIBLE);
            binding.btnPermission.setOnClickListener(new AboutButtonListener(this, 1));
        }
        // Wired for every package, with mode 2.
        binding.btnOpenSource.setOnClickListener(new AboutButtonListener(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The up arrow enabled in onCreate acts like back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.button_setting) {
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // NEW_TASK together with CLEAR_TASK starts the settings page in a fresh task,
                // clearing any task already holding it.
                final int flag = Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                intent.setFlags(flag);
                // The "package:" URI tells the details page which app to show.
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The failure is only logged, and the item still counts as handled.
                AppLog.e("GalaxyLabs", "Exception. Show app info. Package=" + packageName);
            }
            return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }
}
