/*
 * Sets up the chat screens. register wires the custom attachment parser, the attachment view
 * holders and the sender-click handler into ChatManager and the messaging SDK. startChat opens a
 * one-to-one session whose configuration depends on whether the target is the signed-in user. Both
 * configurations are built on first use and cached in static fields shared by every later session.
 * Each adds an action-bar button that opens an options sheet, and its choices lead through
 * ChatMenuClickListener to showConfirmDialog and then DialogActionListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cocosw.bottomsheet.BottomSheet;
import com.velronia.chat.ui.activity.FriendActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class ChatLauncher {

    /**
     * Action codes carried through the confirm dialog and compared in DialogActionListener.
     */
    static final int ACTION_FRIEND_DELETE = 1;
    static final int ACTION_HISTORY_CLEAR = 2;
    private static SessionConfig peerSessionConfig;
    private static SessionConfig rtcSessionConfig;
    private static SessionConfig selfSessionConfig;

    public static void register() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new ChatAttachmentParser());

        // Custom messages need both the parser registered above, to read their content, and these
        // view holders, to render it.
        registerAttachments();

        registerMessageHandler();
    }

    /**
     * 开启单聊
     *
     * @param context 上下文
     * @param account 帐号
     */
    public static void startChat(Context context, String account) {
        startChatWithMessage(context, account, null);
    }

    /**
     * 开启单聊
     *
     * @param context 上下文
     * @param account 帐号
     * @param message 消息
     */
    public static void startChatWithMessage(Context context, String account, IMMessage message) {
        // A chat with one's own account uses the self configuration, and any other account gets
        // the peer configuration. equals is called on the stored id, so the signed-in user info
        // must carry an id.
        String userId = UserManager.getUserInfo(context).getUserId();
        if (!userId.equals(account)) {
            ChatManager.startSession(context, account, SessionTypeEnum.P2P, peerSessionConfig(account), message);
        } else {
            ChatManager.startSession(context, account, SessionTypeEnum.P2P, selfSessionConfig(), message);
        }
    }

    /**
     * Built only on the first call. The account argument is not kept in the result, so later
     * sessions with other accounts reuse the same config, and the button gets the user id at click
     * time instead.
     */
    private static SessionConfig peerSessionConfig(final String account) {
        if (peerSessionConfig == null) {
            peerSessionConfig = new SessionConfig() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }
            };

            peerSessionConfig.extrasEnabled = false;

            // 定制ActionBar右边按钮要显示的图片
            ArrayList<SessionConfig.ActionButton> buttons = new ArrayList<>();
            SessionConfig.ActionButton button = new SessionConfig.ActionButton() {
                @Override
                public void onClick(Context context, View view, String userId) {
                    showOptionsDialog(context, userId);
                }
            };
            button.iconId = R.drawable.nim_actionbar_nest_dark_normal_icon;
            buttons.add(button);
            peerSessionConfig.buttons = buttons;

            // 入口参数
            ArrayList<SessionAction> actions = new ArrayList<>();
            // The video chat entry is added only on API 14 and above. Below that, the panel offers
            // only the call chooser and red packet actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // 视频聊天入口
                actions.add(new AvChatAction(AVChatType.VIDEO));
            }
            actions.add(new CallChooserAction());
            // 系统示例扩展： 发送消息面板上红包按钮
            actions.add(new RedPacketAction());

            peerSessionConfig.actions = actions;
        }
        return peerSessionConfig;
    }

    private static SessionConfig selfSessionConfig() {
        if (selfSessionConfig == null) {
            selfSessionConfig = new SessionConfig() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    // Closes the session screen only when request 4 returns OK with reason
                    // RESULT_EXTRA_REASON_CREATE and a non-empty RESULET_EXTRA_DATA. Other results
                    // are ignored.
                    if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
                        String reason = data.getStringExtra("RESULT_EXTRA_REASON");
                        if (reason != null &&
                                "RESULT_EXTRA_REASON_CREATE".equals(reason) &&
                                !TextUtils.isEmpty(data.getStringExtra("RESULET_EXTRA_DATA"))) {
                            activity.finish();
                        }
                    }
                }
            };

            // The self session has an empty action list, so its input panel offers no extra
            // actions, only the options button.
            selfSessionConfig.actions = new ArrayList<>();
            selfSessionConfig.extrasEnabled = false;

            // 定制ActionBar右边按钮要显示的图片
            ArrayList<SessionConfig.ActionButton> buttons = new ArrayList<>();
            SessionConfig.ActionButton button = new SessionConfig.ActionButton() {
                @Override
                public void onClick(Context context, View view, String userId) {
                    showOptionsDialog(context, userId);
                }
            };
            button.iconId = R.drawable.nim_actionbar_nest_dark_normal_icon;
            buttons.add(button);
            selfSessionConfig.buttons = buttons;
        }
        return selfSessionConfig;
    }

    private static void registerAttachments() {
        // 注册视频通话消息附件
        ChatManager.registerAttachment(AVChatAttachment.class, AvChatRecordViewHolder.class);

        // 注册语音/视频通话通知消息附件
        ChatManager.registerAttachment(CallAttachment.class, CallNoticeViewHolder.class);

        // 注册自定义红包消息附件
        ChatManager.registerAttachment(CustomAttachment.class, RedPacketViewHolder.class);

        // 注册自定义系统通知消息附件
        ChatManager.registerTipAttachment(SystemNoticeViewHolder.class);
    }

    private static void registerMessageHandler() {
        // 注册消息点击事件
        ChatManager.setSessionEventListener(new SessionEventListener() {
            @Override
            public void onSenderClicked(Context context, IMMessage message) {
                // Tapping a sender opens that sender's friend page, passing their account under
                // the key tagetId. Long clicks do nothing.
                Intent intent = new Intent(context, FriendActivity.class);
                intent.putExtra("tagetId", message.getFromAccount());
                context.startActivity(intent);
            }

            @Override
            public void onSenderLongClicked(Context context, IMMessage message) {
            }
        });
    }

    /**
     * 展示Options
     *
     * @param context 上下文
     * @param userId  用户ID
     */
    private static void showOptionsDialog(Context context, String userId) {
        // The context is cast to Activity, so this must be called from an activity. The two fixed
        // ids listed get the menu without the delete entry, and every other user gets the full
        // menu.
        new BottomSheet.Builder((Activity) context, R.style.RDSDialogStyle)
                .sheet(!TextUtils.equals(userId, "66666666666666666666666666666666") &&
                        !TextUtils.equals(userId, "54d33ec6b6104bef8e66da01ed59ccc1") ? R.menu.message_options : R.menu.message_options_without_delete)
                .listener(ChatMenuClickListener.create(context, userId)).show();
    }

    /**
     * 展示Confirm
     *
     * @param context 上下文
     * @param action  行为
     * @param titleId title
     * @param tipId   tip
     */
    static void showConfirmDialog(Context context, int action, @StringRes int titleId, @StringRes int tipId, String userId) {
        // Confirming runs DialogActionListener for the given action and user, while cancelling
        // just closes the dialog. The tip text becomes the dialog content.
        new MaterialDialog.Builder(context).content(tipId).positiveText(R.string.im_dialog_ok)
                .negativeText(R.string.im_dialog_cancel).positiveColorRes(R.color.black).negativeColorRes(R.color.im_dialog_negative)
                .onPositive(DialogActionListener.create(action, userId)).show();
    }

}
