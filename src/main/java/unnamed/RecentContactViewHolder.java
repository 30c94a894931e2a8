/*
 * Fills one row of a recent-conversations list from a RecentContact: bind shows the name and
 * avatar from UserInfoCache, the send status, the time, a text summary, a background chosen by the
 * FLAG_TOP tag bit, and an unread badge whose drags go to DropManager. The lastContact field
 * carries the previously bound contact across bind calls, so the holder can tell when the same
 * conversation's unread count fell to zero and play an explosion animation. The summary comes from
 * buildContent, which prefers a "content" entry in the latest message's remote extension and
 * otherwise uses buildMessageSummary. Clicking the avatar calls openProfile.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.netease.uikit.common.ui.drop.DropFake;
import com.velronia.chat.ui.activity.FriendActivity;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class RecentContactViewHolder extends BaseViewHolder<RecentContact> {
    private LinearLayout container;
    private DropFake unreadBadge;
    private SimpleDraweeView avatar;
    private TextView nickName;
    private TextView timeText;
    private TextView contentText;
    private ImageView statusIcon;
    private ImageView explosionIcon;
    /**
     * Contact from this holder's previous bind, null before the first one; the explosion check and
     * the user-info callback read it, and bind then replaces it with the contact being bound.
     */
    private RecentContact lastContact;

    /**
     * Inflates recent_contact_item with the given parent through BaseViewHolder and looks up each
     * child view once, so bind only sets their contents.
     */
    public RecentContactViewHolder(ViewGroup container) {
        super(container, com.velronia.chat.R.layout.recent_contact_item);
        this.container = (LinearLayout)findView(com.velronia.chat.R.id.msg_container);
        avatar = (SimpleDraweeView)findView(com.velronia.chat.R.id.recent_avatar);
        nickName = (TextView) findView(com.velronia.chat.R.id.msg_nickname);
        timeText = (TextView) findView(com.velronia.chat.R.id.msg_time);
        contentText = (TextView) findView(com.velronia.chat.R.id.msg_content);
        statusIcon = (ImageView) findView(com.velronia.chat.R.id.msg_status);
        explosionIcon = (ImageView) findView(com.velronia.chat.R.id.explosion_icon);
        unreadBadge = (DropFake) findView(com.velronia.chat.R.id.unread_num_tv);
    }

    @Override
    public void bind(final RecentContact contact) {
        super.bind(contact);
        UserInfoProvider.UserInfo userInfo;

        // Cleared first because holders are reused; without this, a row whose contact is not
        // cached would keep the previous contact's name and avatar until the fetch returns.
        nickName.setText("");
        avatar.setImageURI("");

        userInfo = UserInfoCache.getInstance().getUserInfo(contact.getContactId());
        if (userInfo != null) {
            nickName.setText(userInfo.getName());
            avatar.setImageURI(userInfo.getAvatar());
            // Cache hit: the cached values show at once, and a request with no callback is still
            // made, so its answer never touches this row.
            UserInfoCache.getInstance().requestUserInfo(contact.getContactId(), null);
        } else {
            // Cache miss: the row stays blank until onSuccess delivers a NimUserInfo; failures and
            // exceptions are ignored, so the name and avatar then stay empty.
            UserInfoCache.getInstance().requestUserInfo(contact.getContactId(), new RequestCallback() {
                @Override
                public void onSuccess(Object result) {
                    applyUserInfo((NimUserInfo) result);
                }

                public void applyUserInfo(NimUserInfo result) {
                    // Null results and results for an account other than the contact bound now
                    // (the row may have been reused meanwhile) are ignored.
                    if (result == null || !TextUtils.equals(result.getAccount(), lastContact.getContactId())) {
                        return;
                    }
                    nickName.setText(result.getName());
                    avatar.setImageURI(result.getAvatar());
                }

                @Override
                public void onFailed(int code) {

                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }

        // Only fail and sending show an icon; every other status hides it, so a reused row never
        // keeps an old icon.
        switch (contact.getMsgStatus()) {
            case fail:
                statusIcon.setImageResource(R.drawable.nim_g_ic_failed_small);
                statusIcon.setVisibility(View.VISIBLE);
                break;
            case sending:
                statusIcon.setImageResource(R.drawable.nim_recent_contact_ic_sending);
                statusIcon.setVisibility(View.VISIBLE);
                break;
            default:
                statusIcon.setVisibility(View.GONE);
                break;
        }

        String time = TimeUtils.format(contact.getTime(), true);
        timeText.setText(time);

        contentText.setText(buildContent(contact));

        // contacts tagged with bit 1 get a grey background
        if ((contact.getTag() & RecentContactsPresenter.FLAG_TOP) == RecentContactsPresenter.FLAG_TOP) {
            container.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            // Both branches set a colour, so a reused row does not keep the grey of an earlier
            // tagged contact.
            container.setBackgroundColor(getContext().getResources().getColor(com.velronia.chat.R.color.white));
        }

        // The badge is hidden at zero unread, but its text is still set; counts above 99 are
        // capped, e.g. 150 unread shows 99.
        unreadBadge.setVisibility(contact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        unreadBadge.setText(String.valueOf(Math.min(contact.getUnreadCount(), 99)));
        // On drag start the contact of this bind is recorded in DropManager, and the drop
        // controller starts with the badge and its current text; move and end events go straight
        // to the same controller.
        unreadBadge.setClickListener(new DropFake.ClickListener() {
            @Override
            public void onDragStart() {
                // 开始拖拽
                DropManager.getInstance().setDraggingContact(contact);
                DropManager.getInstance().getDropController().start(unreadBadge, unreadBadge.getText());
            }

            @Override
            public void onDragMove(float x, float y) {
                // 处理拖拽消息移动
                DropManager.getInstance().getDropController().onDragMove(x, y);
            }

            @Override
            public void onDragEnd() {
                DropManager.getInstance().getDropController().onDragEnd();
            }
        });

        // 爆炸检查
        boolean sameContact = lastContact != null
                && TextUtils.equals(lastContact.getContactId(), contact.getContactId());
        // Both flags must be computed before lastContact is overwritten on the next line, because
        // both read the previous contact.
        boolean hadUnread = sameContact && lastContact.getUnreadCount() > 0;
        lastContact = contact;
        // Fires only on a drop to zero of the same conversation, e.g. 3 unread before and 0 now.
        // Going from 0 to 0 does not fire. A row rebound to another conversation hides an earlier
        // explosion.
        boolean needExplosion = hadUnread && contact.getUnreadCount() == 0;
        if (!sameContact) {
            explosionIcon.setVisibility(View.GONE);
        }
        if (needExplosion) {
            // The animation plays only when DropManager's explosion flag is the String "0"; any
            // other value or type, null included, skips it even when the count dropped.
            Object flag = DropManager.getInstance().getExplosionFlag();
            if (flag instanceof String && flag.equals("0")) {
                explosionIcon.setImageResource(R.drawable.explosion);
                explosionIcon.setVisibility(View.VISIBLE);
                // The drawable is cast to AnimationDrawable, so R.drawable.explosion must be an
                // animation drawable for this cast to succeed.
                AnimationDrawable animationDrawable = (AnimationDrawable) explosionIcon.getDrawable();
                animationDrawable.start();
            }
        }
        // A new listener is set on each bind, so the avatar opens the profile of this bind's
        // contact and not the one a reused row showed before.
        avatar.setOnClickListener(RecentContactClickListener.create(this, contact));
    }
    /**
     * Starts FriendActivity with the contact id under the extra key "tagetId", then posts an empty
     * string to the default EventBus under the tag "start_animate".
     */
    void openProfile(final RecentContact contact, View view){
        Intent intent = new Intent(getContext(), FriendActivity.class);
        intent.putExtra("tagetId", contact.getContactId());
        getContext().startActivity(intent);
        EventBus.getDefault().post("", "start_animate");
    }

    // 最近联系人列表消息内容摘要构建
    private String buildContent(RecentContact contact) {
        // Text messages return their content; tip messages and any message with an attachment
        // return the remote-extension "content" if present, else buildMessageSummary; every other
        // type returns the empty string.
        String content = "";
        if (contact.getMsgType() == MsgTypeEnum.text) {
            content = contact.getContent();
        } else if (contact.getMsgType() == MsgTypeEnum.tip || contact.getAttachment() != null) {
            content = findExtensionContent(contact);
            if (content == null) {
                content = buildMessageSummary(contact);
            }
        }
        return content;
    }

    // 获取消息中包含的额外字段
    private String findExtensionContent(RecentContact contact) {
        // Fetches the contact's latest message by its uuid with a blocking query and returns its
        // remote extension's "content" entry cast to String. The result is null when no message is
        // found, the extension is null or empty, or the entry is absent, which sends the caller to
        // buildMessageSummary.
        String uuid = contact.getRecentMessageId();
        List<String> uuids = new ArrayList<>(1);
        uuids.add(uuid);
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (messages != null && !messages.isEmpty()) {
            IMMessage msg = messages.get(0);
            Map<String, Object> remoteExt = msg.getRemoteExtension();
            if(remoteExt != null && !remoteExt.isEmpty()) {
                return (String) remoteExt.get("content");
            }
        }
        return null;
    }

    // 构造消息摘要
    private String buildMessageSummary(RecentContact contact) {
        // Maps the message type to a bracketed summary label, with extra lookups for tip, avchat,
        // notification and custom; types not listed get the custom-message label.
        String content = "";
        switch (contact.getMsgType()) {
            case text:
                content = contact.getContent();
                break;
            case image:
                content = "[图片]";
                break;
            case video:
                content = "[视频]";
                break;
            case audio:
                content = "[语音消息]";
                break;
            case location:
                content = "[位置]";
                break;
            case file:
                content = "[文件]";
                break;
            case tip:
                // Queries the latest message again by uuid and shows its content, or the
                // notification label when none is found.
                List<String> uuids = new ArrayList<>();
                uuids.add(contact.getRecentMessageId());
                List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (messages == null || messages.size() <= 0) {
                    content = "[通知提醒]";
                } else {
                    content = messages.get(0).getContent();
                }
                break;
            case avchat:
                if (contact.getAttachment() != null) {
                    AVChatAttachment attachment = (AVChatAttachment) contact.getAttachment();
                    // The missed label is used only when the latest message came from another
                    // account; a missed call sent by the current account falls through to the
                    // plain call label below.
                    if (attachment.getState() == AVChatRecordState.Missed && !contact.getFromAccount().equals(ChatManager.getCurrentAccount())) {
                        StringBuilder sb = new StringBuilder("[未接");
                        if (attachment.getType() == AVChatType.VIDEO) {
                            sb.append("视频电话]");
                        } else {
                            sb.append("音频电话]");
                        }
                        content = sb.toString();
                        break;
                    } else if (attachment.getState() == AVChatRecordState.Success) {
                        StringBuilder sb = new StringBuilder();
                        if (attachment.getType() == AVChatType.VIDEO) {
                            sb.append("[视频电话]: " );
                        } else {
                            sb.append("[音频电话]: " );
                        }
                        content = sb.append(TimeUtils.formatDuration(attachment.getDuration())).toString();
                        break;
                    }
                    // Any other state, and missed calls from the current account, get the plain
                    // video or audio call label.
                    if (attachment.getType() == AVChatType.VIDEO) {
                        content = "[视频电话]";
                    } else {
                        content = "[音频电话]";
                    }
                } else {
                    // An avchat message without an attachment gets the custom-message label.
                    content = "[自定义消息]";
                }
                break;
            case notification:
                content = NotificationHelper.getSummary(contact.getContactId(), contact.getFromAccount(), (NotificationAttachment) contact.getAttachment());
                break;
            case custom:
                // Only a RedPacketAttachment gets the red-packet label; a null or different
                // attachment gets the custom-message label.
                if (contact.getAttachment() != null && contact.getAttachment() instanceof RedPacketAttachment) {
                    content = "[红包]";
                } else {
                    content = "[自定义消息]";
                }
                break;
            default:
                content = "[自定义消息]";
                break;
        }
        return content;
    }
}
