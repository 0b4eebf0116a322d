/*
 * Opens the licences screen. It inflates its layout through data binding and makes the layout's
 * toolbar the action bar; all of the screen's content comes from the layout.
 */
package com.samsung.android.utilityapp.common.licenses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.samsung.android.utilityapp.common.R;
import com.samsung.android.utilityapp.common.databinding.ActivityLicensesBinding;

/**
 * Shows the open source licences that the library ships as text.
 */
public class LicensesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLicensesBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_licenses);
        setSupportActionBar(binding.toolbar);
    }
}
