/*
 * Keeps the recent-conversation list shown by the view in step with the NIM SDK. The constructor
 * registers SDK observers, the drop listener and EventBus, loads stored contacts and reports the
 * app version, and onDestroy undoes the registrations. Every change ends in updateView, which
 * posts the total unread count under "unread_change", sorts pinned contacts first and the rest
 * newest first, and passes the list to the view. Pinning is a bit in the contact's tag. While
 * DropManager reports dropping disabled, contact updates are parked in pendingContacts and merged
 * back by onDrop.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.velronia.chat.netease.uikit.common.ui.drop.DropCover;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 最近会话列表的 Presenter
 */
public class RecentContactsPresenter extends BasePresenter<RecentContactsContract.View> implements RecentContactsContract.Presenter {

    // 置顶标记，保存在RecentContact的tag字段中
    public static final long FLAG_TOP = 1;

    /**
     * Kept as a field so the same listener instance can later be removed from the DropCover.
     */
    private DropCover.DropListener dropListener = (pickedObj, isAllPicked) -> onDrop(pickedObj, isAllPicked);

    /**
     * The observers are fields so the identical instances are handed to the SDK again with
     * register false when unregistering.
     */
    private Observer<List<RecentContact>> recentContactsObserver = recentContacts -> onRecentContactsChanged(recentContacts);

    /**
     * 消息状态变化观察者
     */
    private Observer<IMMessage> msgStatusObserver = message -> onMessageStatusChanged(message);

    /**
     * 会话删除
     */
    private Observer<RecentContact> recentDeletedObserver = recentContact -> onContactDeleted(recentContact);

    /**
     * 撤销消息的观察者
     **/
    private Observer<IMMessage> revokeMessageObserver = message -> {
        // A null revoke event is ignored.
        if (message == null) {
            return;
        }
        // The revoked message is passed on to MessageNotifier; the list itself is not changed
        // here.
        MessageNotifier.getInstance().notifyMessage(message);
    };
    /**
     * 掉线观察者
     */
    private Observer<StatusCode> onlineStatusObserver = statusCode -> onOnlineStatus(statusCode);
    /**
     * 会话集合
     **/
    private List<RecentContact> recentContacts = new ArrayList<>();
    /**
     * Drop时需补充的会话集合
     **/
    private Map<String, RecentContact> pendingContacts = new HashMap<>();

    /**
     * Observers are registered first, then the view is attached before loadRecentContacts, whose
     * callback calls updateView and so needs view.
     */
    public RecentContactsPresenter(RecentContactsContract.View view, Activity activity) {
        observeMessages(true);
        registerDropListener(true);
        attach(view, activity);
        loadRecentContacts();
        reportVersion();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters the same observer and listener instances that the constructor registered.
        observeMessages(false);
        registerDropListener(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void toggleStickTop(int position) {
        // Flips FLAG_TOP in the tag: a tag of 0 becomes 1 (pinned), and a tag of 3 becomes 2
        // because 3 & ~1 is 2.
        RecentContact recent = recentContacts.get(position);
        if (hasTagFlag(recent, FLAG_TOP)) {
            clearTagFlag(recent, FLAG_TOP);
        } else {
            setTagFlag(recent, FLAG_TOP);
        }
        recentContacts.get(position).setTag(recent.getTag());
        // Persists the new tag through the SDK; updateView then re-sorts, so positions the view
        // held before this call may now point to other contacts.
        NIMClient.getService(MsgService.class).updateRecent(recent);
        updateView();
    }

    @Override
    public boolean isStickTop(int position) {
        return hasTagFlag(recentContacts.get(position), FLAG_TOP);
    }

    @Override
    public void deleteContact(int position) {
        RecentContact recent = recentContacts.get(position);
        // The contact and its chat history are removed on the SDK side before the local entry, so
        // the position still matches the list at this point.
        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
        NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
        recentContacts.remove(position);
        updateView();
    }

    @Override
    public void openChat(int position) {
        ChatLauncher.startChat(activity, recentContacts.get(position).getContactId());
    }

    @Subscriber(tag = "start_animate")
    public void startAnimate(String msg) {
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.anim_no);
    }

    private boolean hasTagFlag(RecentContact recent, long flag) {
        // True only when every bit of flag is set; for example, tag 3 with flag 1 gives 3 & 1 = 1,
        // so the contact counts as pinned.
        return (recent.getTag() & flag) == flag;
    }

    private void setTagFlag(RecentContact recent, long flag) {
        long tag = recent.getTag();
        recent.setTag(tag | flag);
    }

    private void clearTagFlag(RecentContact recent, long flag) {
        long tag = recent.getTag();
        recent.setTag(tag & ~flag);
    }

    private void loadRecentContacts() {
        // The query runs asynchronously; its result replaces the whole list, a null list is
        // ignored, and code and throwable are not examined.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable throwable) {
                        onQueryResult(code, recents, throwable);
                    }

                    public void onQueryResult(int code, List<RecentContact> recents, Throwable throwable) {
                        if (recents == null) {
                            return;
                        }
                        recentContacts.clear();
                        recentContacts.addAll(recents);
                        updateView();
                        Logger.d(getClass(), recents.toString());
                    }
                });
    }

    private void reportVersion() {
        // Reports the literal version "1.3.1" for the logged-in user; success is ignored and
        // failure is only reported.
        addSubscription(ApiManager.getInstance().createService(UserRelationApi.class).updateUserVersion(AccountCache.getUserId(), "1.3.1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        info -> {
                        },
                        throwable -> ErrorLogger.report("reportVersionName", throwable)));
    }

    private void updateView() {
        // The unread total is posted before sorting, on every list change.
        EventBus.getDefault().post(NIMClient.getService(MsgService.class).getTotalUnreadCount(), "unread_change");
        // 置顶在前，其余按时间倒序
        Collections.sort(recentContacts, (o1, o2) -> {
            // Each masked tag is 0 or 1, so the difference is -1, 0 or 1; when o1 is pinned and o2
            // is not, the difference is 1, the comparator returns -1, and o1 sorts first.
            long tag = (o1.getTag() & FLAG_TOP) - (o2.getTag() & FLAG_TOP);
            if (tag != 0) {
                return tag > 0 ? -1 : 1;
            } else {
                // The sign of the long difference is returned instead of casting it to int, and a
                // later time sorts earlier.
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        });
        view.showRecentContacts(recentContacts);
    }

    private void registerDropListener(boolean register) {
        // Without a DropCover, nothing is added or removed, so register and unregister both become
        // no-ops.
        if (DropManager.getInstance().getDropCover() == null) {
            return;
        }
        if (register) {
            DropManager.getInstance().getDropCover().addDropListener(dropListener);
        } else {
            DropManager.getInstance().getDropCover().removeDropListener(dropListener);
        }
    }

    private void observeMessages(boolean register) {
        // One method serves both directions: register is passed to every SDK observe call.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);

        service.observeRecentContact(recentContactsObserver, register);
        service.observeMsgStatus(msgStatusObserver, register);//消息状态观察者
        service.observeRecentContactDeleted(recentDeletedObserver, register);
        service.observeRevokeMessage(revokeMessageObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
    }

    void onDrop(Object object, boolean isAllPicked) {
        // With nothing parked, a drop event has nothing to merge back.
        if (pendingContacts == null || pendingContacts.isEmpty()) {
            return;
        }

        // 获取被拖拽删除的会话和未删除的会话
        if (isAllPicked) {
            // When every picked item is taken, a dropped RecentContact is removed from the parked
            // set so it stays out of the list, and the string "0" clears every parked contact.
            if (object instanceof RecentContact) {
                RecentContact recentContact = (RecentContact) object;
                pendingContacts.remove(recentContact.getContactId());
            } else if (object instanceof String && ((String) object).contentEquals("0")) {
                pendingContacts.clear();
            }
        }

        // 未删除的需要重新提交到界面上
        if (!pendingContacts.isEmpty()) {
            // Parked contacts that survived the drop are re-added and the view is refreshed once.
            recentContacts.addAll(pendingContacts.values());
            pendingContacts.clear();
            updateView();
        }
    }

    /**
     * Each updated contact replaces the entry with the same contact id, whatever its session type;
     * for example, [A, B] with update [B'] becomes [A], then [A, B'], sorted by updateView.
     */
    void onRecentContactsChanged(List<RecentContact> recents) {
        for (RecentContact recent : recents) {
            // The scan keeps the last matching index, so at most one entry per contact id is
            // removed for each update.
            int index = -1;
            for (int i = 0; i < recentContacts.size(); i++) {
                if (TextUtils.equals(recentContacts.get(i).getContactId(), recent.getContactId())) {
                    index = i;
                }
            }
            if (index >= 0) {
                recentContacts.remove(index);
            }

            // While dropping is disabled, every contact of the batch is parked in pendingContacts
            // and the method returns without adding to the list or refreshing the view.
            if (!DropManager.getInstance().isDropEnabled()) {
                pendingContacts.put(recent.getContactId(), recent); // 等待松手删除后提交
            }
        }
        if (!DropManager.getInstance().isDropEnabled()) {
            return;
        }
        recentContacts.addAll(recents);
        updateView();
    }

    void onMessageStatusChanged(IMMessage message) {
        // Finds the contact whose latest message is this one in a copy of the list, so the main
        // thread may change the list meanwhile; first() errors when none matches, which ends in
        // onQueryError().
        Observable.from(new ArrayList<>(recentContacts))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(recentContact -> TextUtils.equals(recentContact.getRecentMessageId(), message.getUuid()))
                .first()
                .subscribe(recentContact -> applyMessageStatus(message, recentContact),
                        throwable -> onQueryError(throwable));
    }

    void applyMessageStatus(IMMessage message, RecentContact one) {
        // The searched copy holds the same contact objects as recentContacts, so setting the
        // status here changes the shown entry.
        one.setMsgStatus(message.getStatus());
        updateView();
    }

    void onQueryError(Throwable throwable) {
        // A null or empty message is logged as an empty string.
        String tip = !TextUtils.isEmpty(throwable.getMessage()) ? throwable.getMessage() : "";
        Logger.d(getClass(), tip);
    }

    void onContactDeleted(RecentContact recentContact) {
        // A null deletion event means the whole list is cleared; otherwise only an entry with the
        // same id and session type is removed.
        if (recentContact != null) {
            // A copy is searched on the io thread, as in onMessageStatusChanged().
            Observable.from(new ArrayList<>(recentContacts))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(recent -> TextUtils.equals(recent.getContactId(), recentContact.getContactId())
                            && recent.getSessionType() == recentContact.getSessionType())
                    .first()
                    .subscribe(recent -> removeContact(recent), throwable -> logError(throwable));
        } else {
            recentContacts.clear();
            updateView();
        }
    }

    void removeContact(RecentContact recentContact) {
        // remove uses equals on the object found in the copy, which is the same instance as in the
        // list.
        recentContacts.remove(recentContact);
        updateView();
    }

    void logError(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
    }

    void onOnlineStatus(StatusCode statusCode) {
        // LOGINED reloads the list and hides the broken-network notice, and NET_BROKEN shows it.
        // UNLOGIN, CONNECTING and LOGINING leave it unchanged, and every other status hides it.
        if (statusCode == StatusCode.LOGINED) {
            loadRecentContacts();
            view.showNetworkBroken(false);
        } else if (statusCode == StatusCode.NET_BROKEN) {
            view.showNetworkBroken(true);
        } else if (statusCode != StatusCode.UNLOGIN
                && statusCode != StatusCode.CONNECTING
                && statusCode != StatusCode.LOGINING) {
            view.showNetworkBroken(false);
        }
    }
}
