/*
 * Actions that PluginRemoveTask posts to its Handler when plugins remain installed: kind 0 shows a
 * long failure toast in the host context, and any other kind finishes the UtilityAgentActivity
 * held in host.b_2. Posting them keeps this UI work off the task's worker thread.
 */
package app.uninstall;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.samsung.utilityagent.R;
import com.android.samsung.utilityagent.app.presentation.home.UtilityAgentActivity;

import logging.AppLogger;

public final class UninstallRunnable implements Runnable {
    public final int kind;
    public final PluginRemoveTask task;

    public UninstallRunnable(PluginRemoveTask pluginRemoveTask, int i) {
        this.kind = i;
        this.task = pluginRemoveTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PluginRemoveTask pluginRemoveTask = this.task;
        switch (this.kind) {
            case 0:
                Toast.makeText((Context) pluginRemoveTask.host.c, R.string.uninstall_failure, 1).show();
                return;
            default:
                Activity activity = (UtilityAgentActivity) pluginRemoveTask.host.b_2;
                AppLogger.log("GalaxyLabsAgent", "Finish UtilityAgentActivity");
                activity.finish();
                return;
        }
    }
}
