/*
 * Creates the single notification channel that the uninstall confirmation notification in AppUtils
 * is posted to; this has to run before that notification is shown.
 */
package com.android.samsung.utilityagent.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.android.samsung.utilityagent.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationChannels {
    public static void initialize(Context context) {
        List<NotificationChannel> channels = new ArrayList<>();
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationChannel notificationChannel = new NotificationChannel(
                Constants.UNINSTALL_INNER_APP_CHANNEL_ID,
                context.getString(R.string.utility_agent_info),
                NotificationManager.IMPORTANCE_DEFAULT);
        // No launcher badge is shown for notifications on this channel.
        notificationChannel.setShowBadge(false);

        channels.add(notificationChannel);

        // Creating a channel whose id already exists does not duplicate it, so this can run on
        // every start.
        notificationManager.createNotificationChannels(channels);
    }
}
