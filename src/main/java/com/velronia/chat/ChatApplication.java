/*
 * Sets up the process-wide application object. It publishes itself as a static singleton, then
 * starts image loading, analytics, social sharing, push, the instant-messaging SDK and crash and
 * upgrade reporting. Only in the main process does it also wire the chat UI layer, a message
 * filter and an incoming-call observer. The IM SDK gets an auto-login record built from stored
 * preferences, plus options whose user-info provider is the same infoProvider later handed to
 * ChatManager, so both resolve users the same way. Activities register in a shared set so exitApp
 * can finish them before ending the process.
 */
package com.velronia.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jph.takephoto.R;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppInitializer;
import unnamed.AppConfig;
import unnamed.AppSwitches;
import unnamed.AvChatState;
import unnamed.ChatLauncher;
import unnamed.ChatManager;
import unnamed.ContactProvider;
import unnamed.InstallInfo;
import unnamed.DimensionUtils;
import unnamed.FriendCache;
import unnamed.ImageUtils;
import unnamed.UserInfoCache;
import unnamed.SessionHandler;
import unnamed.ThirdPartyStatistics;
import unnamed.UserPrefs;

public class ChatApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getApplication returns null if it is called before that point.
     */
    private static ChatApplication sApplication;
    public static ChatApplication getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer runs, so code reached from those calls can already use
        // getApplication.
        sApplication = this;
        AppInitializer.getInstance().init(this);
        Fresco.initialize(this);

        ThirdPartyStatistics.setDebugMode(true);
        ThirdPartyStatistics.setCrashEnabled(false);
        // Analytics flags are applied before init, and the channel reported for this install comes
        // from InstallInfo.
        ThirdPartyStatistics.init(new ThirdPartyStatistics.Config(this, "YOUR_UMENG_APPKEY", InstallInfo.getChannel(this)));


        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // The share library's dialog switch is cleared before UMShareAPI is first obtained.
        Config.dialogSwitch = false;
        UMShareAPI.get(this);
        // 小米推送
        NIMPushClient.registerMiPush(sApplication, "YOUR_MIPUSH_CERT_NAME", "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // sdk初始化
        NIMClient.init(this, loginInfo(), options());
        // AppConfig only gets its context after NIMClient.init. The account, however, was already
        // written into AppConfig by loginInfo while that call's arguments were evaluated.
        AppConfig.setContext(this);

        // getProcessName blocks, polling every 100 ms, until this pid shows up in the
        // running-process list. Secondary processes of the package have names that differ from the
        // package name, so they skip the UI, filter and call setup below.
        if (inMainProcess()) {
            // 以下操作只在主进程中进行
            initUIKit();
            registerIMMessageFilter();
            // Notifications stay on unless the user switched them off in stored preferences.
            NIMClient.toggleNotification(!UserPrefs.isNotificationOff(this));
            // Registered only in the main process, so incoming calls open AVChatActivity from that
            // process.
            registerAVChatIncomingCallObserver(true);
        }

        //初始化Bugly
        //第三个参数为SDK调试模式开关
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 安装tinker
        Beta.installTinker();
        // Tinker is installed in attachBaseContext, which runs before onCreate, and MainActivity
        // is added to Beta's list of activities allowed to show upgrade prompts.
        Beta.canShowUpgradeActs.add(MainActivity.class);
    }

    /**
     * Answers ChatManager's contact queries from UserInfoCache and FriendCache.
     */
    private ContactProvider contactProvider = new ContactProvider() {
        @Override
        public List<UserInfoProvider.UserInfo> getFriends() {
            List<NimUserInfo> list = UserInfoCache.getInstance().getFriends();
            // Returns a new list rather than the cache's own, so callers cannot change the cache
            // through it; an empty cache gives an empty list.
            List<UserInfoProvider.UserInfo> result = new ArrayList<>(list.size());
            if (!list.isEmpty()) {
                result.addAll(list);
            }
            return result;
        }

        @Override
        public int getFriendCount() {
            return FriendCache.getInstance().getFriendCount();
        }

        @Override
        public String getAlias(String account) {
            return UserInfoCache.getInstance().getAlias(account);
        }
    };

    /**
     * Shared by the IM SDK (through options) and by ChatManager (through initUIKit) to resolve
     * accounts, icons and notification content.
     */
    public UserInfoProvider infoProvider = new UserInfoProvider() {
        @Override
        public UserInfo getUserInfo(String account) {
            // Checks the SDK's local store first, then UserInfoCache. If both miss, the
            // account goes to cacheUser with null and this call still returns null, so callers
            // must handle null.
            UserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
            if (user == null) {
                user = UserInfoCache.getInstance().getCachedUser(account);
                if (user == null) {
                    UserInfoCache.getInstance().cacheUser(account, null);
                }
            }
            return user;
        }

        @Override
        public int getDefaultIconResId() {
            // The launcher icon doubles as the default icon.
            return R.mipmap.ic_launcher;
        }

        @Override
        public Bitmap getTeamIcon(String tid) {
            // Team icons are not supplied; every call returns null.
            return null;
        }

        @Override
        public Bitmap getAvatarForMessageNotifier(String account) {
            UserInfo user = getUserInfo(account);
            // Goes through getUserInfo, so an unknown account yields no bitmap and is also passed
            // to cacheUser.
            return (user != null) ? ImageUtils.loadAvatarBitmap(user.getAvatar()) : null;
        }

        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
            // Always null, so no custom display name is supplied for notifications.
            return null;
        }
    };

    /**
     * Relies on AppConfig.setContext having already run in onCreate; calling this earlier would
     * pass whatever context AppConfig held at the time.
     */
    private void initUIKit() {
        ChatManager.init(AppConfig.getContext(), infoProvider, contactProvider);
        ChatManager.registerHandler(new SessionHandler());
        ChatLauncher.register();
    }

    private void registerIMMessageFilter() {
        // Returning true from shouldIgnore drops the message. Messages are dropped only while
        // AppSwitches is enabled, and only two kinds: team updates that touch the icon and
        // audio/video call attachments. Everything else is kept.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                if (AppSwitches.isEnabled()
                        && message.getAttachment() != null) {
                    // 忽略群头像变更通知
                    if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                        // An update that changes several fields is still ignored when ICON is
                        // among them; for example, an update of the name and ICON returns true.
                        for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                            if (field.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    } else if (message.getAttachment() instanceof AVChatAttachment) {
                        return true;
                    }
                }

                return false;
            }
        });
    }


    private void registerAVChatIncomingCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {

            @Override
            public void onEvent(AVChatData data) {
                handleIncomingCall(data);
            }

            public void handleIncomingCall(AVChatData data) {
                // Per-user switches: a value of 1 drops that call type by returning before any UI
                // starts. For example, voiceSwitch 1 with an AUDIO call returns early, yet the
                // same user still receives VIDEO calls unless videoSwitch is also 1.
                com.velronia.chat.bean.UserInfo userInfo = UserPrefs.getUserInfo(AppConfig.getContext());
                if (userInfo.getVoiceSwitch() == 1 && data.getChatType().equals(AVChatType.AUDIO)) {
                    return;
                }

                if (userInfo.getVideoSwitch() == 1 && data.getChatType().equals(AVChatType.VIDEO)) {
                    return;
                }

                // Before the call screen opens, the caller's account is passed to cacheUser and
                // AvChatState is marked active.
                UserInfoCache.getInstance().cacheUser(data.getAccount(), null);
                AvChatState.getInstance().setActive(true);
                // 有网络来电打开AVChatActivity
                AVChatActivity.start(AppConfig.getContext(), data, AVChatActivity.FROM_INCOMING);
            }
        }, register);
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        //点击通知需要跳转到的界面
        config.notificationEntrance = MainActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        //呼吸灯颜色
        config.ledARGB = Color.GREEN;
        //呼吸灯亮起时长
        config.ledOnMs = 1000;
        //呼吸灯熄灭时长
        config.ledOffMs = 1500;
        //通知铃声文件路径
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";

        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/nim";
        // SDK files go under the external storage root in a folder named after the package, then
        // nim, i.e. <root>/<package>/nim.
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。表示向服务器请求缩略图文件的大小
        options.thumbnailSize = DimensionUtils.getScreenWidth(this) / 2;

        // 用户信息提供者
        options.userInfoProvider = infoProvider;

        return options;
    }

    // 已登录时返回自动登录信息，否则返回 null
    private LoginInfo loginInfo() {
        // Side effect: when a stored user exists, this sets AppConfig's account during evaluation
        // of NIMClient.init's arguments. The stored user id fills both LoginInfo fields.
        LoginInfo info = null;
        if (UserPrefs.hasUserInfo(this)) {
            com.velronia.chat.bean.UserInfo userInfo = UserPrefs.getUserInfo(this);
            AppConfig.setAccount(userInfo.getUserId());
            info = new LoginInfo(userInfo.getUserId(), userInfo.getUserId());
        }
        return info;
    }

    /**
     * Scans the running processes for this pid and retries every 100 ms until it finds a non-empty
     * name. An interrupt is only printed and the loop goes on, so the method returns only with a
     * name.
     */
    public final String getProcessName(Context context) {
        String processName = null;
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = getProcessName(this);
        // True only when the process name equals the package name, which is the default name of
        // the main process.
        return packageName.equals(processName);
    }

    /**
     * Created lazily by the first registerActivity and stays null until then; unregisterActivity
     * and exitApp both check for null.
     */
    private Set<Activity> allActivities;

    public void registerActivity(Activity activity) {
        if (allActivities == null) {
            allActivities = new HashSet<>();
        }
        // Adding the same activity twice leaves a single entry in the HashSet.
        allActivities.add(activity);
    }

    public void unregisterActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    public void exitApp() {
        if (allActivities != null) {
            // Order: registered activities that are not already finishing are finished, analytics
            // is closed, then this process is killed.
            synchronized (allActivities) {
                for (Activity act : allActivities) {
                    if (act != null && !act.isFinishing()) {
                        act.finish();
                    }
                }
            }
        }

        ThirdPartyStatistics.exit(this);

        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);

        System.exit(0);
    }


}
