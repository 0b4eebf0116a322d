package com.samsung.android.utilityapp.common.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.utilityapp.common.AppLog;

// this is the base activity for goodGuardian project.
// when user starting any activity using root screen then should finish activity by pressing back key.
public abstract class GoodGuardianBaseActivity extends AppCompatActivity {
    private static final String TAG = "GoodGuardianBaseActivity";
    private boolean isNotStartFromGoodGuardianScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra "isStartFromHomeScreen" fills this flag. It defaults to true when the extra is
        // missing, so an activity launched without it handles back normally.
        isNotStartFromGoodGuardianScreen = intent.getBooleanExtra("isStartFromHomeScreen", true);
        // After recreation, the saved value replaces the intent's value. This keeps the flag
        // stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            isNotStartFromGoodGuardianScreen = savedInstanceState.getBoolean("isStartFromHomeScreen", true);
        }
        AppLog.i(TAG, "onCreate isNotStartFromGoodGuardianScreen " + isNotStartFromGoodGuardianScreen);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isStartFromHomeScreen", isNotStartFromGoodGuardianScreen);
    }

    protected boolean getStartRoot() {
        return isNotStartFromGoodGuardianScreen;
    }

    @Override
    public void onBackPressed() {
        AppLog.i(TAG, "onBackPressed isNotStartFromGoodGuardianScreen " + isNotStartFromGoodGuardianScreen);
        if (isNotStartFromGoodGuardianScreen) {
            super.onBackPressed();
        } else {
            // When the flag is false, back opens the utility app's launch screen and finishes this
            // activity. If no launch intent resolves, back does nothing.
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.android.samsung.utilityapp");
            // Verify it resolves
            if (intent != null) {
                startActivity(intent);
                finish();
            }
        }
    }
}
