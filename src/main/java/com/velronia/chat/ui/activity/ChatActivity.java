/*
 * Shows one session's messages and sends new ones. onCreate reads the account and session type
 * from the intent, builds the toolbar buttons and the "+" panel from the SessionConfig, loads
 * stored history and registers four SDK observers. Their callbacks add, update or remove entries
 * in the shared messages list, matched by uuid. The adapter and every handler read that one list,
 * so each change is followed by the matching notify call. Outgoing messages are appended first and
 * then handed to the presenter, which calls back into the View methods to send, refresh or prompt.
 */
package com.velronia.chat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseChatHolder;
import unnamed.ChatManager;
import unnamed.MessageSendContract;
import unnamed.MessageSendPresenter;
import unnamed.UserInfoCache;
import unnamed.RechargeManager;
import unnamed.SessionAction;
import unnamed.SessionConfig;
import unnamed.SessionEventListener;

/**
 * One-to-one chat: the messages of the session, the input with its "+" actions and the buttons
 * of the session config. Every outgoing message goes through MessageSendPresenter's checks.
 */
public class ChatActivity extends BaseSwipeBackActivity<MessageSendContract.Presenter>
        implements MessageSendContract.View, SessionAction.Container {

    /**
     * These extra keys are shared by start and onCreate, so both must use the same strings.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    /**
     * Upper bound on the number of messages fetched by one history query.
     */
    private static final int HISTORY_LIMIT = 100;

    private String account;
    private SessionTypeEnum sessionType;
    private SessionConfig config;
    private final List<IMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView messageList;
    private EditText input;
    private TextView priceText;
    private View actionsPanel;

    /**
     * The observers are kept in fields so that observe(false) in onDestroy unregisters the same
     * instances that observe(true) registered; a new lambda would not match.
     */
    private final Observer<List<IMMessage>> receiveObserver = received -> onMessagesReceived(received);
    private final Observer<IMMessage> statusObserver = message -> onMessageStatus(message);
    private final Observer<IMMessage> revokeObserver = message -> onMessageRevoked(message);
    private final Observer<RecentContact> deletedObserver = recent -> onConversationDeleted(recent);

    /**
     * Builds the intent onCreate expects, with the account as a String extra and the session type
     * as a Serializable extra.
     */
    public static void start(Context context, String account, SessionTypeEnum type, IMMessage anchor) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        // An account without a registered config gets an empty SessionConfig, so showButtons and
        // showActions can read its lists without a null config.
        config = ChatManager.getSessionConfig(account);
        if (config == null) {
            config = new SessionConfig();
        }

        final TextView title = (TextView) findViewById(R.id.toolbar_title);
        // The title shows the cached display name at once. When no user info is cached, it is
        // requested, and the callback sets the title again from the cache whatever the result
        // code.
        title.setText(UserInfoCache.getInstance().getDisplayName(account));
        if (UserInfoCache.getInstance().getUserInfo(account) == null) {
            UserInfoCache.getInstance().requestUserInfo(account, new RequestCallbackWrapper<Object>() {
                @Override
                public void onResult(int code, Object user, Throwable exception) {
                    title.setText(UserInfoCache.getInstance().getDisplayName(account));
                }
            });
        }
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        showButtons();

        messageList = (RecyclerView) findViewById(R.id.chat_messages);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short list at the bottom of the screen.
        manager.setStackFromEnd(true);
        messageList.setLayoutManager(manager);
        adapter = new MessageAdapter();
        messageList.setAdapter(adapter);

        input = (EditText) findViewById(R.id.chat_input);
        priceText = (TextView) findViewById(R.id.chat_price);
        actionsPanel = findViewById(R.id.chat_actions);
        findViewById(R.id.chat_send).setOnClickListener(v -> onSendClick());
        findViewById(R.id.chat_more).setOnClickListener(v ->
                actionsPanel.setVisibility(actionsPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        showActions();

        // Observers may fire as soon as they are registered and call addMessage, which needs the
        // adapter and messageList set above; the presenter must exist before the price request.
        presenter = new MessageSendPresenter(this, this);
        observe(true);
        loadHistory();
        // fetches the peer's letter price for the price line
        presenter.sendTextMessage(account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MsgService service = NIMClient.getService(MsgService.class);
        // While the activity is in front, the SDK is told which session is open and the session's
        // unread count is reset.
        service.setChattingAccount(account, sessionType);
        service.clearUnreadCount(account, sessionType);
    }

    @Override
    protected void onPause() {
        // Cleared in onPause so the SDK no longer treats this session as open once another screen
        // covers it.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        observe(false);
        super.onDestroy();
    }

    /**
     * One switch registers or unregisters all four observers, which keeps onCreate and onDestroy
     * symmetrical.
     */
    private void observe(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(receiveObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRevokeMessage(revokeObserver, register);
        service.observeRecentContactDeleted(deletedObserver, register);
    }

    private void showButtons() {
        LinearLayout buttonBar = (LinearLayout) findViewById(R.id.chat_buttons);
        // A config without buttons leaves the bar empty.
        if (config.buttons == null) {
            return;
        }
        for (final SessionConfig.ActionButton button : config.buttons) {
            ImageView view = (ImageView) LayoutInflater.from(this).inflate(R.layout.chat_action_button, buttonBar, false);
            view.setImageResource(button.iconId);
            view.setOnClickListener(v -> button.onClick(ChatActivity.this, v, account));
            buttonBar.addView(view);
        }
    }

    private void showActions() {
        LinearLayout panel = (LinearLayout) actionsPanel;
        // With no actions, the "+" toggle is hidden so the empty panel can never be opened.
        if (config.actions == null || config.actions.isEmpty()) {
            findViewById(R.id.chat_more).setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < config.actions.size(); i++) {
            final SessionAction action = config.actions.get(i);
            // Each action learns its container and its position i; onActivityResult later finds an
            // action again from a position taken out of the request code.
            action.setContainer(this, i);
            TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.chat_action_item, panel, false);
            view.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            view.setText(action.getTitleResId());
            view.setOnClickListener(v -> action.onClick());
            panel.addView(view);
        }
    }

    /**
     * Loads up to HISTORY_LIMIT stored messages older than the anchor and puts them in front of
     * the current list.
     */
    private void loadHistory() {
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> history, Throwable exception) {
                        // A null list leaves the current messages as they are.
                        if (history != null) {
                            List<IMMessage> older = new ArrayList<>();
                            for (IMMessage message : history) {
                                // Messages already present, for example ones received while the
                                // query ran, are skipped by uuid so no row appears twice.
                                if (indexOf(message) < 0) {
                                    older.add(message);
                                }
                            }
                            // Inserting at index 0 keeps history above the messages added since; a
                            // full refresh follows because every row's position has moved.
                            messages.addAll(0, older);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void onSendClick() {
        // The text is trimmed, so input of only whitespace sends nothing. The field is cleared
        // before sending so the user can type on at once.
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        input.setText("");
        sendMessage(MessageBuilder.createTextMessage(account, sessionType, text));
    }

    @Override
    public void sendMessage(IMMessage message) {
        // The message is shown before the presenter's checks run, so its row appears at once; its
        // status icon changes later through refreshMessage or onMessageStatus.
        addMessage(message);
        presenter.sendMessage(message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /**
     * Both the session id and the type must match, because the same account under another session
     * type is a different conversation.
     */
    private boolean inSession(IMMessage message) {
        return TextUtils.equals(message.getSessionId(), account) && message.getSessionType() == sessionType;
    }

    /**
     * A linear scan comparing uuids, so each call costs one pass over the list; it returns -1 when
     * the message is absent.
     */
    private int indexOf(IMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getUuid(), message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private void addMessage(IMMessage message) {
        // Duplicates by uuid are dropped, so a message added by sendMessage and delivered again by
        // an observer keeps a single row.
        if (indexOf(message) >= 0) {
            return;
        }
        messages.add(message);
        // New messages go to the end, and the list scrolls to show them.
        adapter.notifyItemInserted(messages.size() - 1);
        messageList.scrollToPosition(messages.size() - 1);
    }

    void onMessagesReceived(List<IMMessage> received) {
        for (IMMessage message : received) {
            // A received batch may hold messages of other sessions; only this session's messages
            // are added.
            if (inSession(message)) {
                addMessage(message);
            }
        }
    }

    void onMessageStatus(IMMessage message) {
        if (!inSession(message)) {
            return;
        }
        int index = indexOf(message);
        if (index >= 0) {
            // The stored object is replaced by the observer's copy so that the rebind reads its
            // new status; messages not in the list are ignored rather than added.
            messages.set(index, message);
            adapter.notifyItemChanged(index);
        }
    }

    void onMessageRevoked(IMMessage message) {
        // Revoked messages are matched by uuid only; a uuid that is not in the list changes
        // nothing.
        int index = indexOf(message);
        if (index >= 0) {
            messages.remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * 清空聊天记录 clears the stored history, then deletes the conversation from the recent list:
     * the list shows again what is stored.
     */
    void onConversationDeleted(RecentContact recent) {
        // A null contact, or this account's contact, empties the list and reloads whatever history
        // is still stored.
        if (recent == null || TextUtils.equals(recent.getContactId(), account)) {
            messages.clear();
            adapter.notifyDataSetChanged();
            loadHistory();
        }
    }

    @Override
    public void sendWithCallback(IMMessage message, RequestCallback<Void> callback) {
        // The second argument, false, sends the message as a new one rather than a resend; the row
        // is redrawn at once so it shows the current status.
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(callback);
        refreshMessage(message);
    }

    @Override
    public void refreshMessage(IMMessage message) {
        // Messages that are not in the list have no row to redraw.
        int index = indexOf(message);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void showInsufficientBalance() {
        RechargeManager.getInstance().showDialog(this);
    }

    @Override
    public void showSendPrompt(final IMMessage message) {
        // Confirming hands the message back to the presenter to resend, and declining lets the
        // presenter mark it failed.
        new MaterialDialog.Builder(this)
                .content(R.string.send_message_prompt)
                .positiveText(R.string.weight_positive)
                .negativeText(R.string.weight_cancel)
                .onPositive((dialog, which) -> presenter.resendMessage(message))
                .onNegative((dialog, which) -> presenter.markSendFailed(message))
                .show();
    }

    @Override
    public void showPriceText(String text) {
        priceText.setVisibility(View.VISIBLE);
        priceText.setText(text);
    }

    /**
     * Results of the "+" actions carry the action's position above the low 8 bits; the others
     * go to the session config.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Worked example: requestCode 0x0203 gives index 2, so actions.get(1) receives requestCode
        // 3 from the low byte. Any code below 256 gives index 0 and goes to the config.
        int index = (requestCode >> 8) & 0xff;
        if (index > 0 && config.actions != null && index <= config.actions.size()) {
            // A result for an action that is not RESULT_OK is dropped, yet the method still
            // returns, so that result never reaches the config.
            if (resultCode == Activity.RESULT_OK) {
                config.actions.get(index - 1).onActivityResult(requestCode & 0xff, resultCode, data);
            }
            return;
        }
        config.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * View types are indexes into holderTypes, which fills as new holder classes appear.
     */
    class MessageAdapter extends RecyclerView.Adapter<RowHolder> {
        private final List<Class<? extends BaseChatHolder>> holderTypes = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            Class<? extends BaseChatHolder> type = ChatManager.getHolder(messages.get(position));
            // The first message of a holder class registers that class, and later messages reuse
            // its index, so each class keeps one view type for the adapter's lifetime.
            if (!holderTypes.contains(type)) {
                holderTypes.add(type);
            }
            return holderTypes.indexOf(type);
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false);
            try {
                // Relies on getItemViewType having registered the type before RecyclerView asks
                // for a holder. The class needs an accessible no-argument constructor, and a
                // failure becomes an IllegalStateException.
                return new RowHolder(row, holderTypes.get(viewType).newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    class RowHolder extends RecyclerView.ViewHolder {
        private final BaseChatHolder chatHolder;
        private final SimpleDraweeView leftAvatar;
        private final SimpleDraweeView rightAvatar;
        private final LinearLayout body;
        private final FrameLayout content;
        private final ImageView status;

        RowHolder(View row, BaseChatHolder chatHolder) {
            super(row);
            this.chatHolder = chatHolder;
            leftAvatar = (SimpleDraweeView) row.findViewById(R.id.chat_avatar_left);
            rightAvatar = (SimpleDraweeView) row.findViewById(R.id.chat_avatar_right);
            body = (LinearLayout) row.findViewById(R.id.chat_body);
            content = (FrameLayout) row.findViewById(R.id.chat_content);
            status = (ImageView) row.findViewById(R.id.chat_status);
            // Each row owns one BaseChatHolder, whose view is added into the content frame once;
            // bind only refreshes it.
            content.addView(chatHolder.create(row.getContext(), content));
        }

        void bind(final IMMessage message) {
            chatHolder.bind(message);
            boolean received = message.getDirect() == MsgDirectionEnum.In;
            // Middle items hide both avatars, sit centred, lose the bubble background and never
            // show a status icon.
            boolean middle = chatHolder.isMiddleItem();
            leftAvatar.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
            rightAvatar.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
            body.setGravity(middle ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END));
            if (middle) {
                content.setBackgroundResource(0);
            } else if (chatHolder.getBubbleResId() != 0) {
                content.setBackgroundResource(chatHolder.getBubbleResId());
            } else {
                content.setBackgroundResource(received ? R.drawable.chat_bubble_left : R.drawable.chat_bubble_right);
            }

            // The visible side's avatar gets the sender's image, and an empty URI is used when no
            // user info is cached.
            SimpleDraweeView avatar = received ? leftAvatar : rightAvatar;
            UserInfoProvider.UserInfo user = UserInfoCache.getInstance().getUserInfo(message.getFromAccount());
            avatar.setImageURI(user != null ? user.getAvatar() : "");
            SessionEventListener listener = ChatManager.getSessionEventListener();
            if (listener != null) {
                avatar.setOnClickListener(v -> listener.onSenderClicked(ChatActivity.this, message));
                avatar.setOnLongClickListener(v -> {
                    listener.onSenderLongClicked(ChatActivity.this, message);
                    return true;
                });
            }

            // Failed and sending messages show their icon. Every other status, and every middle
            // item, hides it, which also clears an icon left on a recycled row.
            if (!middle && message.getStatus() == MsgStatusEnum.fail) {
                status.setImageResource(R.drawable.nim_g_ic_failed_small);
                status.setVisibility(View.VISIBLE);
            } else if (!middle && message.getStatus() == MsgStatusEnum.sending) {
                status.setImageResource(R.drawable.nim_recent_contact_ic_sending);
                status.setVisibility(View.VISIBLE);
            } else {
                status.setVisibility(View.GONE);
            }
        }
    }
}
