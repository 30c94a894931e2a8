/*
 * Performs a confirmed chat option for one user when the dialog's positive button is pressed.
 * Friend deletion calls the user settings API on an I/O thread and observes the result on the main
 * thread. Clearing history removes the local P2P messages and the recent-session entry.
 */
package unnamed;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class DialogActionListener implements MaterialDialog.SingleButtonCallback {

    private final int type;
    private final String userId;

    private DialogActionListener(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    public static MaterialDialog.SingleButtonCallback create(int type, String userId) {
        return new DialogActionListener(type, userId);
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // 1：删除好友；2：清空聊天记录
        if (type == ChatLauncher.ACTION_FRIEND_DELETE) {
            // The signed-in user's id and access token go with the target id in the blacklist
            // update. The success callback ignores the response, and errors go to
            // FriendDeleteErrorAction.
            ApiManager.getInstance().createService(UserSettingsApi.class).updateBlacklist(UserManager.getUserInfo(AppContext.getContext()).getUserId(),
                    UserManager.getUserInfo(AppContext.getContext()).getAccessToken(),
                    userId,
                    1,
                    1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SuccessResponseAction.getInstance(), FriendDeleteErrorAction.getInstance());

        } else if (type == ChatLauncher.ACTION_HISTORY_CLEAR) {
            NIMClient.getService(MsgService.class).clearChattingHistory(userId, SessionTypeEnum.P2P);
            // Removing the recent-session entry as well drops the conversation from the recent
            // list, not just its messages.
            RecentSessionManager.getInstance().removeSession(userId);
        }
    }

}
