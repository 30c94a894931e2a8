/*
 * Posts and cancels the status-bar notification for a call with one peer. setPeer must run first,
 * because it stores the peer, looks up the display name and obtains the NotificationManager. Until
 * then, showOngoing and cancelIncoming return without doing anything. The ongoing notification is
 * built once, on the first showOngoing(true), and reused afterwards, so the peer name captured at
 * that moment stays in its text even if setPeer is called again. Each notification is posted and
 * cancelled under a fixed id so that later calls can find it again.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.velronia.chat.R;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;

public class AvChatNotifier {

    /**
     * NOTIFY_ID is also used as the PendingIntent request code, and NOTIFY_ID_CANCEL is the id
     * that cancelIncoming clears.
     */
    private static final int NOTIFY_ID = 111;
    private static final int NOTIFY_ID_CANCEL = 112;
    private Context context;
    private NotificationManager notificationManager;
    private String peerId;
    private Notification incomingNotification;
    private Notification ongoingNotification;

    private String peerName;

    public AvChatNotifier(Context context) {
        this.context = context;
    }

    public void setPeer(String account) {
        peerId = account;
        peerName = UserInfoCache.getInstance().getDisplayName(account);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void buildOngoingNotification() {
        if (ongoingNotification == null) {
            Intent netCallIntent = new Intent();
            netCallIntent.setClass(context, AVChatActivity.class);
            // SINGLE_TOP makes a tap on the notification reuse a call screen already at the top of
            // the stack rather than stacking a new one.
            netCallIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_UPDATE_CURRENT keeps any matching pending intent and replaces its extras with
            // those of this intent.
            PendingIntent notifyIntent = PendingIntent.getActivity(context, NOTIFY_ID, netCallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            String contentText = String.format(context.getString(R.string.avsdk_notify_incoming), peerName);
            ongoingNotification = buildNotification(notifyIntent, context.getString(R.string.avsdk_call_tips), contentText, contentText, R.drawable.nim_avchat_audio_call_icon_blue, false, false);
        }
    }

    private void buildIncomingNotification() {
        if (incomingNotification == null) {
        }
    }

    /**
     * Builds a notification that cancels itself when tapped. Lights are always in the defaults,
     * strong adds vibration and flash adds sound. For example, strong=false with flash=true gives
     * DEFAULT_LIGHTS | DEFAULT_SOUND, and the ongoing call passes false for both, so it only
     * blinks.
     */
    private Notification buildNotification(PendingIntent intent, String contentTitle, String contentText, String contentSummary, int smallIcon, boolean flash, boolean strong) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setContentIntent(intent)
                .setTicker(contentSummary)
                .setSmallIcon(smallIcon);
        int flag = Notification.DEFAULT_LIGHTS;
        if (strong) {
            flag |= Notification.DEFAULT_VIBRATE;
        }
        if (flash) {
            flag |= Notification.DEFAULT_SOUND;
        }
        builder.setDefaults(flag);
        return builder.build();
    }

    public void showOngoing(boolean show) {
        if (notificationManager == null) {
            return;
        }
        if (show) {
            buildOngoingNotification();
            notificationManager.notify(NOTIFY_ID, ongoingNotification);
        } else {
            notificationManager.cancel(NOTIFY_ID);
        }
    }

    public void cancelIncoming(boolean show) {
        if (notificationManager == null) {
            return;
        }
        if (!show) {
            notificationManager.cancel(NOTIFY_ID_CANCEL);
        }
    }

}
