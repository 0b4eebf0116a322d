/*
 * Reads the launch intent's action and either runs the uninstall flow or forwards to another
 * package's home screen and closes. In the uninstall flow, the presenter drives the screen through
 * the view callbacks. It hands over the plugin list for confirmation, asks for a progress dialog
 * per app, and finally asks the activity to finish. The confirmed list, with this app's own entry
 * appended, goes back to the presenter's removePackage. One progress dialog is created lazily,
 * reused for every app, and dismissed in onDestroy.
 */
package com.android.samsung.utilityagent.app.presentation.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.samsung.utilityagent.R;
import com.android.samsung.utilityagent.app.data.model.Plugin;
import com.android.samsung.utilityagent.common.Constants;
import com.android.samsung.utilityagent.common.PackageUtility;
import com.samsung.android.utilityapp.common.AppLog;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles only the uninstall-inner-apps action; any other launch forwards to UtilityHomeActivity in the
 * other package and closes this one.
 */
public class UtilityAgentActivity extends AppCompatActivity implements IUtilityAgentView {

  private ArrayList<Plugin> mPlugins;
  private IUtilityAgentPresenter mPresenter;
  private Dialog mUninstallingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_bar_utility_agent);
    initLayout();
    mPlugins = new ArrayList<>();
    mPresenter = new UtilityAgentPresenter(this, this);

    AppLog.SecI("GalaxyLabsAgent", "Intent getAction = " + getIntent().getAction());

    // Objects.equals accepts a null action, so an intent with no action takes the forwarding
    // branch instead of throwing.
    if (Objects.equals(getIntent().getAction(), Constants.INTENT_ACTION_UNINSTALL_INNER_APPS)) {
      mPresenter.start();
    } else {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      intent.setClassName("com.android.samsung.utilityapp", "com.android.samsung.utilityapp.app.presentation.home.UtilityHomeActivity");
      // With CLEAR_TOP plus SINGLE_TOP, an existing instance of the target activity at the top of
      // its task receives the intent instead of a new instance being created.
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK |
          Intent.FLAG_ACTIVITY_CLEAR_TOP);
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        AppLog.SecE("GalaxyLabsAgent", "Cannot open System Utilities " + e);
      }
      // Runs whether or not the target could be started, so on this path the activity never stays
      // open.
      finish();
    }
  }

  private void initLayout() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
    }
  }

  @Override
  protected void onResume() {
    AppLog.SecI("GalaxyLabsAgent", "onResume called");
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A dialog still showing when the activity is destroyed would outlive its window, so it is
    // dismissed here.
    if (mUninstallingDialog != null && mUninstallingDialog.isShowing())
      mUninstallingDialog.dismiss();
  }

  @Override
  public void showRemovePackageConfirmDialog(final ArrayList<Plugin> plugins) {
    // Posting to the UI thread lets the presenter call from any thread. If the caller is already
    // on the UI thread the block runs at once, so the size logged below then includes the appended
    // agent entry.
    runOnUiThread(() -> {
      mPlugins = plugins;

      // Appending this app last means the list later passed to removePackage also removes the
      // agent itself. Because mPlugins aliases the caller's list, that list grows by one as well.
      Plugin agent = new Plugin("", false, getPackageName(), getString(R.string.app_name), getString(R.string.utility_agent_info));
      mPlugins.add(agent);
      createRemovePackageConfirmDialog();

    });
    AppLog.SecI("GalaxyLabsAgent", "Number of plugin files: " + plugins.size());
  }

  @Override
  public void finishActivity() {
    AppLog.SecI("GalaxyLabsAgent", "Finish UtilityAgentActivity");
    finish();
  }

  @Override
  public void showUninstallingDialog(final String appName) {
    runOnUiThread(() -> {
      // The first call builds the non-cancelable dialog. Later calls inflate a fresh view with the
      // new app name and swap it into the same dialog.
      if (mUninstallingDialog == null)
        createDialog(appName);
      else {
        View customDialogView = getLayoutInflater().inflate(R.layout.layout_dialog_uninstalling, null);
        TextView tv_message = customDialogView.findViewById(R.id.tv_message);
        tv_message.setText(String.format(getString(R.string.uninstalling_app), appName));
        mUninstallingDialog.setContentView(customDialogView);
      }
      mUninstallingDialog.show();
    });
  }

  private void createDialog(String appName) {
    mUninstallingDialog = new AppCompatDialog(this);
    View customDialogView = getLayoutInflater().inflate(R.layout.layout_dialog_uninstalling, null);
    TextView tv_message = customDialogView.findViewById(R.id.tv_message);
    tv_message.setText(String.format(getString(R.string.uninstalling_app), appName));
    mUninstallingDialog.setContentView(customDialogView);
    mUninstallingDialog.setCancelable(false);
  }

  private void createRemovePackageConfirmDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);

    StringBuilder listApp = new StringBuilder();
    // Only packages still installed are listed. For example, with three plugins of which one is
    // already gone, the message shows two "- name" lines, though all three entries remain in
    // mPlugins.
    for (int i = 0, Size = mPlugins.size(); i < Size; i++) {
      AppLog.SecI("GalaxyLabsAgent", "RemovePackage " + mPlugins.get(i).getPackageName());
      boolean existPackage = PackageUtility.isPackageInstalled(mPlugins.get(i).getPackageName(), getPackageManager());
      if (existPackage) {
        listApp.append('\n').append("- ").append(mPlugins.get(i).getDisplayName());
      }
    }

    builder.setTitle(R.string.dialog_title_remove_package);
    builder.setMessage(getString(R.string.dialog_message_remove_package) + listApp.toString());

    // Cancelling ends the activity without removing anything.
    builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
      dialog.dismiss();
      finish();
    });

    // The whole mPlugins list is passed, including entries not shown because they are no longer
    // installed.
    builder.setPositiveButton(R.string.agree, (dialog, which) -> {
      dialog.dismiss();
      AppLog.SecI("GalaxyLabsAgent", "RemovePackage mPlugins.size() " + mPlugins.size());
      mPresenter.removePackage(mPlugins);
    });

    // Back and outside taps cannot dismiss the dialog, so the user must pick one of the two
    // buttons.
    builder.setCancelable(false);
    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

}
