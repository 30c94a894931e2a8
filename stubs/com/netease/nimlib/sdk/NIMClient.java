// Stand-in for the NIM SDK: the client entry, holding the in-memory services, the account and its status.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static Map<Class<?>, Object> services;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String account;
    private static boolean notification = true;

    /** Starts a fresh client (new services, nobody logged in); with login info it logs in at once. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext();
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        services = null;
        status = StatusCode.UNLOGIN;
        account = null;
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    /**
     * The services are plain in-memory objects, made on the first call and dropped again by init,
     * so all messages, users and logins live only in this process; the real SDK's services talk to
     * NetEase's server.
     */
    public static synchronized <T> T getService(Class<T> clazz) {
        if (services == null) {
            services = new HashMap<>();
            for (Object service : new Object[]{new AuthService(), new AuthServiceObserver(), new MsgService(),
                    new MsgServiceObserve(), new UserService(), new UserServiceObserve(), new MixPushService(),
                    new AVChatManager()}) {
                services.put(service.getClass(), service);
            }
        }
        return clazz.cast(services.get(clazz));
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static void toggleNotification(boolean on) {
        notification = on;
    }

    // ---- stand-in internals ----

    public static String getAccount() {
        return account;
    }

    public static void setStatus(StatusCode code, String loginAccount) {
        status = code;
        account = loginAccount;
        getService(AuthServiceObserver.class).onlineStatus.fire(code);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** Shows an incoming message in the status bar when notifications are on and it asks for push. */
    public static void showNotification(IMMessage message) {
        StatusBarNotificationConfig config = options.statusBarNotificationConfig;
        if (!notification || context == null || config == null || config.notificationEntrance == null
                || (message.getConfig() != null && !message.getConfig().enablePush)) {
            return;
        }
        String title = null;
        UserInfoProvider provider = options.userInfoProvider;
        if (provider != null) {
            title = provider.getDisplayNameForMessageNotifier(message.getFromAccount(), message.getSessionId(), message.getSessionType());
            UserInfoProvider.UserInfo user = title == null ? provider.getUserInfo(message.getFromAccount()) : null;
            title = user != null ? user.getName() : title;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("nim", "消息", NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(context, config.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        manager.notify(message.getSessionId().hashCode(), new Notification.Builder(context, "nim")
                .setSmallIcon(config.notificationSmallIconId)
                .setContentTitle(title != null ? title : message.getFromAccount())
                .setContentText(message.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
