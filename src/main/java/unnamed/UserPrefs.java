/*
 * Static read and write helpers over two SharedPreferences files. The shared main_prefs file holds
 * the logged-in user as Gson JSON, guide and first-open flags, the send-message prompt flag, a
 * JSON list of messages and a set of followed ids. A second file, named after the current account
 * id, holds chat booleans such as the do-not-disturb toggle. Every write goes through apply, so
 * the change is visible in memory at once and saved to disk in the background. Boolean flags that
 * were never written read as false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velronia.chat.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用户信息存储类
 */
public class UserPrefs {
    /**
     * 第一次启动标志
     */
    private static final String firstOpenKey = "first_open";

    /**
     * 引导显示
     */
    private static final String mgsGuideViewKey = "mgs_guide_view";
    /**
     * Both guide keys live in main_prefs, so they are shared by every account on the device.
     */
    private static final String mineGuideViewKey = "mine_guide_view";


    /**
     * 用户信息
     */
    private static final String userInfoKey = "user_info";

    /**
     * 关注的列表
     */
    private static final String followSetKey = "follow_set";

    /**
     * 是否需要显示发消息提示
     */
    private static final String sendMessagePromptKey = "show_send_message_prompt";

    /**
     * 留言集合
     */
    private static final String messageSetKey = "message_set";

    /**
     * Kept in the per-account chat file, not in main_prefs.
     */
    private static final String downTimeToggleKey = "down_time_toggle";
    //=================== 主SP文件

    private static SharedPreferences getMainPrefs(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
    }

    //=================== 用户信息

    /**
     * @param userInfo 用户信息
     */
    public static void saveUserInfo(Context context, UserInfo userInfo) {
        // A null user is ignored, so the stored JSON stays as it was.
        if (userInfo != null) {
            SharedPreferences.Editor editor = getMainPrefs(context).edit();
            // The whole object is stored as one JSON string that replaces the previous one.
            editor.putString(userInfoKey, new Gson().toJson(userInfo));
            editor.apply();
        }
    }


    /***
     * 返回用户信息
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo userInfo = null;
        // Checking for a non-empty string first means fromJson is never handed an empty string;
        // without stored data a new UserInfo is returned instead of null.
        if (hasUserInfo(context)) {
            String previousInfoJson = getMainPrefs(context).getString(userInfoKey, "");
            userInfo = new Gson().fromJson(previousInfoJson, UserInfo.class);
        } else {
            userInfo = new UserInfo();
        }

        return userInfo;
    }


    /***
     * 是否存在用户信息
     *
     * @return true false；
     */
    public static boolean hasUserInfo(Context context) {
        // Only the presence of text is tested; the JSON is not parsed here.
        return !TextUtils.isEmpty(getMainPrefs(context).getString(userInfoKey, ""));
    }


    /**
     * 清除用户信息
     */
    public static void clearUserInfo(Context context) {
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        editor.remove(userInfoKey);
        editor.apply();
    }


    /**
     * 是否需要显示发消息提示
     */
    public static boolean isSendMessagePrompt(Context context) {
        return getMainPrefs(context).getBoolean(sendMessagePromptKey, false);
    }

    /**
     * 设置发消息提示显示状态
     */
    public static void setSendMessagePrompt(Context context, boolean show) {
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        editor.putBoolean(sendMessagePromptKey, show);
        editor.apply();
    }

    //=================== 聊天SP文件

    /**
     * 设置勿扰开关
     */
    public static void setDownTimeToggle(Context context,boolean open){
        putChatBoolean(context, downTimeToggleKey, open);
    }

    /**
     * 获取勿扰开关
     */
    public static boolean isDownTimeToggle(Context context){
        // Defaults to false, so an account that never set it keeps notifications on.
        return getChatBoolean(context, downTimeToggleKey, false);
    }

    /**
     * 通知是否关闭（勿扰开关）
     */
    public static boolean isNotificationOff(Context context){
        // Reads the same stored value as the do-not-disturb toggle.
        return isDownTimeToggle(context);
    }

    public static void setMgsGuideView(Context context, boolean open){
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        editor.putBoolean(mgsGuideViewKey, open);
        editor.apply();
    }

    public static boolean isMgsGuideView(Context context){
        return getMainPrefs(context).getBoolean(mgsGuideViewKey, false);
    }

    public static void setMineGuideView(Context context, boolean open){
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        editor.putBoolean(mineGuideViewKey, open);
        editor.apply();
    }

    public static boolean isMineGuideView(Context context){
        return getMainPrefs(context).getBoolean(mineGuideViewKey, false);
    }

    /**
     * 保存第一次启动
     */
    public static void setFirstOpenDone(Context context, boolean open){
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        editor.putBoolean(firstOpenKey, open);
        editor.apply();
    }

    /**
     * 获取第一次启动
     */
    public static boolean isFirstOpenDone(Context context){
        return getMainPrefs(context).getBoolean(firstOpenKey, false);
    }

    private static SharedPreferences getChatPrefs(Context context) {
        // The file is picked from the current account id at each call, so each account keeps its
        // own chat flags and switching accounts switches files.
        String accid = AccountCache.getUserId();
        return context.getSharedPreferences("chat:" + accid, Context.MODE_PRIVATE);
    }

    public static boolean getChatBoolean(Context context, String key, boolean value) {
        return getChatPrefs(context).getBoolean(key, value);
    }

    public static void putChatBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getChatPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * 保存留言集合
     */
    public static void saveMessageSet(Context context, List<String> messageSet) {
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        editor.putString(messageSetKey, new Gson().toJson(messageSet));
        editor.apply();
    }

    /**
     * @return 留言集合
     */
    public static List<String> getMessageSet(Context context){
        // The default "[]" yields an empty list when nothing was saved.
        String json = getMainPrefs(context).getString(messageSetKey,"[]");

        // Parsed into a raw ArrayList, in which JSON strings come back as String elements.
        return new Gson().fromJson(json,ArrayList.class);
    }

    public static void clearMessageSet(Context context) {
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        editor.remove(messageSetKey);
        editor.apply();
    }

    /**
     * @return 添加关注缓存集合
     */
    public static Set<String> getFollowSet(Context context){
        SharedPreferences getPrefs = getMainPrefs(context);
        // A fresh copy is returned, so callers may change it without touching the set the
        // preferences hold, and an absent key gives an empty set.
        Set<String> defValues = new HashSet<>();
        Set<String> values = getPrefs.getStringSet(followSetKey, null);

        if (values != null){
            defValues.addAll(values);
        }
        return defValues;
    }

    public static void saveFollowSet(Context context, Set<String> followSet){
        SharedPreferences.Editor editor = getMainPrefs(context).edit();
        // The caller's set is copied before putStringSet, so later changes to it don't alter what
        // was handed to the editor.
        Set<String> set = new HashSet<>();
        set.addAll(followSet);
        editor.putStringSet(followSetKey, set);
        editor.apply();
    }
}
