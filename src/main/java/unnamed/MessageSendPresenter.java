/*
 * Runs the checks that come before sending a chat message: a send permission check, fetching the
 * sender and receiver user records, a blacklist lookup, and finally a choice based on the
 * receiver's letter price and the sender's balance. Each step is an RxJava request on the io
 * scheduler, and its result comes back on the main thread through an action object bound to the
 * message. A failed step marks the message failed and saves it locally. The fields sender,
 * receiver, inBlackList, letterCost and pendingMessage are shared by all of these steps. They
 * therefore describe the most recent chain, not one particular message.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.R;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageSendPresenter extends BasePresenter<MessageSendContract.View>
        implements MessageSendContract.Presenter, RequestCallback<Void> {
    /**
     * Content that marks a probe message. updateMessageStatus never changes or saves such a
     * message, and checkBalanceAndSend only records its price.
     */
    private static final String PRICE_TEXT_TAG = "price_text";
    /**
     * Set only by the sender and receiver result callbacks and cleared to null when each fetch
     * starts, so checkBalanceAndSend stops quietly if either record is missing.
     */
    private UserInfo sender;
    private UserInfo receiver;
    /**
     * Price that was last confirmed or probed. While it equals the receiver's current letter
     * price, a send goes ahead without the dialog. It starts at 0.0, so the first paid send after
     * the one-time prompt shows the dialog unless a probe has already recorded the price.
     */
    private double letterCost;
    /**
     * Reset to false at the start of each sendMessage and then set from the blacklist lookup. When
     * it is true, the balance and price checks are skipped.
     */
    private boolean inBlackList;
    /**
     * Message that onFailed uses to place the blacklist tip. It is set when sending starts and set
     * again just before the final decision in checkBalanceAndSend.
     */
    private IMMessage pendingMessage;
    private UserApi chatService;

    public MessageSendPresenter(MessageSendContract.View view, Activity activity) {
        attach(view, activity);
        chatService = RetrofitClient.getInstance().createService(UserApi.class);
    }

    @Override
    public void sendMessage(IMMessage message) {
        // Locks on the class object, so sendMessage calls from all presenter instances run one at
        // a time. The lock covers only the start of the chain, not the asynchronous callbacks that
        // follow.
        synchronized (MessageSendPresenter.class) {
            inBlackList = false;
            AnalyticsTracker.trackEvent(activity, "send_message_count");
            // Shows the message as sending before any request starts, except for a price_text
            // probe.
            updateMessageStatus(message, MsgStatusEnum.sending);
            // the 7101 tip goes to the session of the message sent last, whichever path sends it
            pendingMessage = message;
            // A red packet attachment skips every server check and goes straight to the view, with
            // this presenter as the callback.
            if (message.getAttachment() != null && message.getAttachment() instanceof RedPacketAttachment) {
                message.setStatus(MsgStatusEnum.fail);
                view.sendWithCallback(message, this);
            } else {
                checkSendPermission(message);
            }
        }
    }

    @Override
    public void resendMessage(IMMessage message) {
        // Skips the permission, user, blacklist and price checks and goes directly to the hourly
        // send request, so a resend never asks about the price again.
        requestSendMessage(message);
    }

    @Override
    public void markSendFailed(IMMessage message) {
        updateMessageStatus(message, MsgStatusEnum.fail);
    }

    @Override
    public void sendTextMessage(String sessionId) {
        // a price_text message only fetches the receiver's letter price and is not delivered
        IMMessage messageTemp = MessageBuilder.createTextMessage(
                sessionId,
                SessionTypeEnum.P2P,
                PRICE_TEXT_TAG
        );
        // Runs the full chain. Status updates are suppressed for this content, and in
        // checkBalanceAndSend the chain ends by copying the receiver's price into letterCost.
        sendMessage(messageTemp);
    }

    @Override
    public void onSuccess(Void param) {
        onRequestSuccess(param);
    }

    /**
     * Empty hook that onSuccess delegates to, so a subclass can react to a successful delivery.
     */
    public void onRequestSuccess(Void param) {
    }

    @Override
    public void onFailed(int code) {
        // Only the blacklist response code produces a tip, and only after some message has started
        // sending; every other failure code is ignored here.
        if (pendingMessage != null && code == ResponseCode.RES_IN_BLACK_LIST) {
            saveTipMessage(pendingMessage);
        }
    }

    @Override
    public void onException(Throwable exception) {
        // Reports SDK exceptions without changing any message status.
        ErrorReporter.report("onException", exception);
    }

    private void checkSendPermission(IMMessage message) {
        UserInfo userInfo = UserPrefs.getUserInfo(activity);
        // Sends the stored user's id and token, with the message's session id as the target.
        addSubscription(chatService.checkSendUser(userInfo.getUserId(), userInfo.getAccessToken(), message.getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendCheckResultAction.create(this, message),
                        SendCheckErrorAction.create(this, message)));
    }

    void onSendCheckResult(IMMessage message, ResponseInfo result) {
        // Code "200" continues with the sender fetch. Any other code hands an ordinary message
        // straight to the view without the user, blacklist or price checks, and drops a price_text
        // probe.
        if (TextUtils.equals(result.getCode(), "200")) {
            fetchSenderInfo(message);
        } else if (!TextUtils.equals(message.getContent(), PRICE_TEXT_TAG)) {
            // do nothing if price_text
            view.sendWithCallback(message, this);
        }
    }

    /**
     * Like every error callback in the chain, this logs the error and marks the message failed,
     * which saves it locally with unread counting off. The chain stops here.
     */
    void onSendCheckError(IMMessage message, Throwable throwable) {
        Logger.debug(MessageSendPresenter.class, "isSource:{}", throwable);
        updateMessageStatus(message, MsgStatusEnum.fail);
    }

    private void fetchSenderInfo(IMMessage message) {
        // Cleared first so that a sender left over from an earlier chain cannot be used if this
        // fetch fails.
        sender = null;
        // Passes the session id first and the sending account second; fetchReceiverInfo passes the
        // same two values in the opposite order.
        addSubscription(chatService.getUser(message.getSessionId(), message.getFromAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SenderInfoResultAction.create(this, message),
                        SenderInfoErrorAction.create(this, message)));
    }

    void onSenderInfoResult(IMMessage message, ResponseInfo result) {
        if (TextUtils.equals(result.getCode(), "200")) {
            // The result object is cast to UserInfo, and only then does the receiver fetch start,
            // so the steps run strictly one after another.
            sender = (UserInfo) result.getObject();
            fetchReceiverInfo(message);
        } else {
            updateMessageStatus(message, MsgStatusEnum.fail);
        }
    }

    void onSenderInfoError(IMMessage message, Throwable throwable) {
        Logger.debug(MessageSendPresenter.class, "getMyUserInfo:{}", throwable);
        updateMessageStatus(message, MsgStatusEnum.fail);
    }

    private void fetchReceiverInfo(IMMessage message) {
        // Cleared for the same reason as sender, so checkBalanceAndSend never uses a receiver from
        // an earlier chain.
        receiver = null;
        addSubscription(chatService.getUser(message.getFromAccount(), message.getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReceiverInfoResultAction.create(this, message),
                        ReceiverInfoErrorAction.create(this, message)));
    }

    void onReceiverInfoResult(IMMessage message, ResponseInfo result) {
        if (TextUtils.equals(result.getCode(), "200")) {
            receiver = (UserInfo) result.getObject();
            checkBlackList(message);
        } else {
            updateMessageStatus(message, MsgStatusEnum.fail);
        }
    }

    void onReceiverInfoError(IMMessage message, Throwable throwable) {
        Logger.debug(MessageSendPresenter.class, "getReceiverUserInfo:{}", throwable);
        updateMessageStatus(message, MsgStatusEnum.fail);
    }

    private void checkBlackList(IMMessage message) {
        // Asks for the blacklist status using the session id, the stored token and the sending
        // account.
        addSubscription(chatService.getBlackStatus(message.getSessionId(), UserPrefs.getUserInfo(activity).getAccessToken(),
                message.getFromAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlackListResultAction.create(this, message),
                        BlackListErrorAction.create(this, message)));
    }

    void onBlackListResult(IMMessage message, ResponseInfo result) {
        if (TextUtils.equals(result.getCode(), "200")) {
            inBlackList = (boolean) result.getObject();
            checkBalanceAndSend(message);
        } else {
            updateMessageStatus(message, MsgStatusEnum.fail);
        }
    }

    void onBlackListError(IMMessage message, Throwable throwable) {
        Logger.debug(MessageSendPresenter.class, "isInBlackList:{}", throwable);
        updateMessageStatus(message, MsgStatusEnum.fail);
    }

    private void checkBalanceAndSend(IMMessage message) {
        // Stops without changing the message if either user record is missing, since a newer chain
        // clears both when its fetches begin.
        if (sender == null || receiver == null) {
            return;
        }
        // Points the blacklist tip at this message, so that a blacklist failure from the view's
        // send places the tip in this message's session.
        pendingMessage = message;
        // Shows the receiver's price, or the no-charge text, before any branch runs, and does so
        // for a probe as well.
        showLetterCost();
        // Branches are tried from top to bottom: a probe records the price, a blacklisted or free
        // receiver is sent to at once, a low balance fails, the first paid send shows the one-time
        // prompt, a changed price asks again, and otherwise the hourly request runs. For example,
        // price 5 with balance 3 fails, while price 5 with balance 10, the prompt already seen and
        // letterCost 5 goes to requestSendMessage.
        if (TextUtils.equals(message.getContent(), PRICE_TEXT_TAG)) {
            letterCost = receiver.getLetterNum();
        } else if (inBlackList || receiver.getLetterNum() == 0) {
            //can send direct when target user is your blacklist or the target user letter charge is zero
            view.sendWithCallback(message, this);
        } else if (sender.getAccountBalanceNum() < receiver.getLetterNum()) {
            // A balance equal to the price passes; only a strictly smaller balance fails here.
            updateMessageStatus(message, MsgStatusEnum.fail);
            view.showInsufficientBalance();
        } else if (!UserPrefs.isSendMessagePrompt(activity)) {
            // The prompt flag is saved as soon as the prompt is shown, so this branch runs once
            // per stored preference, and this presenter does not send the message on this path.
            view.showSendPrompt(message);
            UserPrefs.setSendMessagePrompt(activity, true);
        } else if (letterCost != receiver.getLetterNum()) {
            // Reached when letterCost differs from the current price. For example, letterCost is
            // 0.0 on the first paid send after the prompt, or 3 after the receiver's price has
            // risen to 5.
            showPriceDialog(message);
        } else {
            requestSendMessage(message);
        }
    }

    private void showLetterCost() {
        // A price of exactly 0 selects the no-charge text. Any other price is formatted into the
        // price string.
        if (receiver.getLetterNum() == 0) {
            view.showPriceText(activity.getString(R.string.send_message_no_charge));
        } else {
            view.showPriceText(String.format(activity.getString(R.string.send_message_price),
                    String.valueOf(receiver.getLetterNum())));
        }
    }

    /**
     * Last request before delivery. Its errors are routed to onReceiverInfoError, which logs the
     * error and marks the message failed.
     */
    private void requestSendMessage(IMMessage message) {
        addSubscription(chatService.getPrivateLetterHour(message.getFromAccount(),
                UserPrefs.getUserInfo(activity).getAccessToken(),
                message.getSessionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendResultAction.create(this, message),
                        ReceiverInfoErrorAction.create(this, message)));
    }

    void onSendResult(IMMessage message, ResponseInfo result) {
        if (TextUtils.equals(result.getCode(), "200")) {
            // Hands delivery to the view with this presenter as the callback, so onSuccess,
            // onFailed or onException is called afterwards.
            view.sendWithCallback(message, this);
        } else {
            updateMessageStatus(message, MsgStatusEnum.fail);
        }
    }

    /**
     * Builds a dialog that shows the receiver's price. The confirm and cancel buttons route back
     * here through action objects bound to this message.
     */
    private void showPriceDialog(IMMessage message) {
        new MaterialDialog.Builder(activity)
                .content(String.format(activity.getString(R.string.send_message_notification),
                        String.valueOf(receiver.getLetterNum())))
                .positiveText(R.string.weight_positive)
                .negativeText(R.string.weight_cancel)
                .positiveColorRes(R.color.colorBackgroundPrimary)
                .negativeColorRes(R.color.colorTextSecondary)
                .onPositive(PriceConfirmAction.create(this, message))
                .onNegative(PriceCancelAction.create(this, message))
                .show();
    }

    void onPriceConfirmed(IMMessage message, MaterialDialog materialDialog, DialogAction which) {
        // Records the accepted price so that later sends at the same price skip the dialog.
        letterCost = receiver.getLetterNum();
        requestSendMessage(message);
    }

    void onPriceCancelled(IMMessage message, MaterialDialog materialDialog, DialogAction which) {
        updateMessageStatus(message, MsgStatusEnum.fail);
    }

    private void updateMessageStatus(IMMessage message, MsgStatusEnum status) {
        // A price_text probe is never given a new status, refreshed or saved.
        if (!TextUtils.equals(message.getContent(), PRICE_TEXT_TAG)) {
            message.setStatus(status);
            view.refreshMessage(message);
            if (status == MsgStatusEnum.fail) {
                // A failed message is saved locally with unread counting disabled, so it is kept
                // without adding to the unread count.
                CustomMessageConfig config = new CustomMessageConfig();
                config.enableUnreadCount = false;
                message.setConfig(config);
                NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);
            }
        }
    }

    /**
     * Builds a local tip in the same session and session type as the message, marked successful
     * and without unread counting, and stores it using the tip's own time.
     */
    private void saveTipMessage(IMMessage message) {
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        tip.setContent(activity.getString(R.string.message_frequently));
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableUnreadCount = false;
        tip.setConfig(config);
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, tip.getTime());
    }
}
