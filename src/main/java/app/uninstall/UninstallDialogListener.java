/*
 * Dialog click handler whose action is chosen by kind: kind 0 dismisses the dialog and closes the
 * activity, while every other kind dismisses it and starts a PluginRemoveTask over the activity's
 * plugin list, with the activity's presenter as the task's host.
 */
package app.uninstall;

import android.content.DialogInterface;

import androidx.emoji2.text.t_2;

import com.android.samsung.utilityagent.app.presentation.home.UtilityAgentActivity;

import java.util.ArrayList;

import logging.AppLogger;

public final class UninstallDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final UtilityAgentActivity activity;

    public UninstallDialogListener(UtilityAgentActivity utilityAgentActivity, int i) {
        this.kind = i;
        this.activity = utilityAgentActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        UtilityAgentActivity utilityAgentActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i2 = UtilityAgentActivity.DEFAULT_MODE;
                utilityAgentActivity.getClass();
                dialogInterface.dismiss();
                utilityAgentActivity.finish();
                return;
            default:
                int i3 = UtilityAgentActivity.DEFAULT_MODE;
                utilityAgentActivity.getClass();
                dialogInterface.dismiss();
                AppLogger.log("GalaxyLabsAgent", "RemovePackage mPlugins.size() " + utilityAgentActivity.plugins.size());
                t_2 presenter = utilityAgentActivity.presenter;
                ArrayList arrayList = utilityAgentActivity.plugins;
                presenter.getClass();
                // A new task is built on every click because an AsyncTask instance can execute
                // only once; the list is passed as is, so its last entry is the one removed after
                // all the others.
                new PluginRemoveTask(presenter, arrayList).execute(new Void[0]);
                return;
        }
    }
}
