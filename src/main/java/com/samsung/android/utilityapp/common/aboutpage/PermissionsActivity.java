/*
 * Shows the permissions screen. It inflates the layout through data binding, makes the layout's
 * toolbar the action bar, and passes the caller's permission extra on to the fragment that the
 * layout already holds.
 */
package com.samsung.android.utilityapp.common.aboutpage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.samsung.android.utilityapp.common.R;
import com.samsung.android.utilityapp.common.databinding.ActivityPermissionsBinding;

/**
 * Lists the permissions named by the "permission" extra, through PermissionFragment.
 */
public class PermissionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPermissionsBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_permissions);
        setSupportActionBar(binding.toolbar);

        // The fragment is found by its id in the layout and gets the arguments only if it exists.
        // The permission value is null when the starting intent has no such extra.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.permission_fragment);
        Bundle args = new Bundle();
        args.putString("permission", getIntent().getStringExtra("permission"));
        if (fragment != null) {
            fragment.setArguments(args);
        }
    }
}
