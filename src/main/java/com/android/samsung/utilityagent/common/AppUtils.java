/*
 * Static helpers for the uninstall flow: posting and cancelling the notification that opens
 * UtilityAgentActivity, asking the icebox package to remove its hardlinks, finding a mounted SD
 * card's raw path and deleting a directory tree. UtilityAgentPresenter uses getSdCardPath and
 * deleteDirectoryRecursive together, appending ICEBOX_EXTERNAL_FOLDER to the card path before
 * deleting. The shared notification id MONITOR_UTILITY links the show and dismiss methods.
 */
package com.android.samsung.utilityagent.common;

import static com.android.samsung.utilityagent.common.Constants.TAG;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.android.samsung.utilityagent.R;
import com.android.samsung.utilityagent.app.presentation.home.UtilityAgentActivity;
import com.samsung.android.utilityapp.common.AppLog;
import com.samsung.android.utilityapp.common.CommonAppUtils;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public class AppUtils {

    public static void showConfirmUninstallNotification(Context context) {
        String notiTitle = context.getString(R.string.title_monitoring_utility_app);
        AppLog.d(TAG," Utility has been uninstall");
        AppLog.d(TAG," getPackageName = " + context.getPackageName());
        Intent intent = new Intent(context, UtilityAgentActivity.class);
        // NEW_TASK lets a non-activity context start the activity, and SINGLE_TOP with CLEAR_TOP
        // reuses an existing instance instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Constants.INTENT_ACTION_UNINSTALL_INNER_APPS);

        PendingIntent pendingIntent;
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so the tap
        // always carries this intent.
        pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | CommonAppUtils.getPendingIntentMutableFlag(false));

        // The channel must already exist, as NotificationChannels.initialize creates it; on newer
        // Android a notification posted to a missing channel is not shown.
        NotificationCompat.Builder notiBuilderNotification = new NotificationCompat.Builder(context, Constants.UNINSTALL_INNER_APP_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_noti)
                .setContentTitle(notiTitle)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(String.format(context.getString(R.string.message_monitoring_utility_app), Constants.UTILITY_APP_NAME)))
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false);
        // Reusing id MONITOR_UTILITY replaces any earlier copy, and setAutoCancel(false) keeps it
        // after a tap until dismissConfirmUninstallNotification cancels the same id.
        NotificationManagerCompat.from(context).notify(Constants.MONITOR_UTILITY, notiBuilderNotification.build());
    }

    public static void dismissConfirmUninstallNotification(Context context) {
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        notificationManager.cancel(Constants.MONITOR_UTILITY);
    }

    public static void deleteDirectoryRecursive(String directoryPath) {
        try (Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(java.nio.file.Paths.get(directoryPath))) {
            // Reverse order puts each child path ahead of its parent (for example "a/b/c" before
            // "a/b"), so directories are already empty when their turn comes.
            paths.sorted(Comparator.reverseOrder())
                    .map(java.nio.file.Path::toFile)
                    .forEach(file -> file.delete());
            AppLog.i(TAG, "deleteDirectoryRecursive: succeed");
        } catch (IOException e) {
            // A missing start directory makes Files.walk throw an IOException, which ends up here.
            AppLog.e(TAG, " deleteDirectoryRecursive error");
        }
    }

    public static void removeFileGuardianHardlink(Context context ) {
        // Nothing is launched unless this app holds the inner-apps interaction permission.
        if (ContextCompat.checkSelfPermission(context, Constants.FILE_GUARDIAN_INTERACTION_PERMISSION)
                == PackageManager.PERMISSION_GRANTED) {
            Intent iceboxHardlinkIntent = new Intent(Intent.ACTION_VIEW);
            // Explicit component in the icebox package; if that activity is absent, the exception
            // below is logged and nothing else happens.
            iceboxHardlinkIntent.setClassName(Constants.ICEBOX_PACKAGE_NAME, Constants.ICEBOX_REMOVE_HARDLINK_ACTIVITY);
            iceboxHardlinkIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(iceboxHardlinkIntent);
            } catch (ActivityNotFoundException e) {
                AppLog.e(TAG, e.getMessage());
            }
        }
    }

    // get Sdcard Path and check isMounted
    public static String getSdCardPath(Context context) {

        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        // Returns the first removable volume mounted read-write or read-only that getPath accepts,
        // or null when there is none.
        List<StorageVolume> storageVolumes = storageManager.getStorageVolumes();
        for (StorageVolume volume : storageVolumes) {
            if (!volume.isRemovable()) {
                continue;
            }
            String state = volume.getState();
            if (state.equals(Environment.MEDIA_MOUNTED) || state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {

                String path = getPath(volume);
                if (path != null) {
                    AppLog.i(TAG, "SdCard is mounted with path: " + path);
                    return path;
                }
            }
        }
        return null;
    }

    private static String getPath(StorageVolume volume) {

        // semGetPath and semGetSubSystem are platform extensions on StorageVolume and do not exist
        // on other Android builds.
        String path = volume.semGetPath();
        AppLog.d(TAG, "getPath semGetPath = " + path + " : " + volume.semGetSubSystem());
        // Only the "sd" subsystem gets a path, with its first "/storage" turned into
        // "/mnt/media_rw": "/storage/X" becomes "/mnt/media_rw/X"; any other subsystem returns
        // null.
        if (volume.semGetSubSystem().equals("sd")) {
            path = path.replaceFirst("/storage", "/mnt/media_rw");
            return path;
        }
        return null;
    }
}
