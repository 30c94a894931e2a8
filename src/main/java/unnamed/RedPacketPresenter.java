/*
 * Lets the user choose a red packet skin and send it to targetId. The constructor builds three
 * built-in skins from resources, then fetches more from the server and adds them to the same list.
 * confirm starts a chain: loadUserInfo fetches the current user, onUserInfoLoaded replaces
 * userInfo and calls checkBalance, and that either reports a low balance or calls sendRedPacket.
 * onRedPacketSent returns the packet as the activity result. packets and selectedIndex are shared
 * by selecting and sending.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.velronia.chat.bean.RedPacketInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedPacketPresenter extends BasePresenter<RedPacketContract.View> implements RedPacketContract.Presenter {

    private List<RedPacketInfo> packets;
    /**
     * Index in packets of the checked entry. It starts at 0, matching entry 0 being checked in
     * buildPacketList.
     */
    private int selectedIndex;
    /**
     * Null until confirm; first read from UserManager, then replaced by the server's reply.
     */
    private UserInfo userInfo;
    private String targetId;


    public RedPacketPresenter(RedPacketContract.View view, Activity activity, String targetId) {
        super();
        this.attachView(view, activity);
        this.packets = new ArrayList<RedPacketInfo>();
        this.targetId = targetId;
        buildPacketList();
    }

    @Override
    public void onSelectPacket(int pos) {
        // Unchecks the old entry, checks the new one and redraws. The message is filled with the
        // skin's default text only if the user has typed none. pos must be a valid index.
        if (selectedIndex != pos) {
            packets.get(selectedIndex).setChecked(false);
            packets.get(pos).setChecked(true);
            view.showRedPackets(packets);
            if (TextUtils.isEmpty(view.getMessage())) {
                view.setMessage(packets.get(pos).getContent());
            }
        }
        selectedIndex = pos;
    }

    @Override
    public void confirm() {
        view.showLoading();
        loadUserInfo();
    }

    private void buildPacketList() {
        packets.clear();
        String packageName = activity.getPackageName();
        Resources resources = activity.getResources();
        for (int i = 0; i < 3; i++) {
            RedPacketInfo packet = new RedPacketInfo();
            packet.setCover("red_packet_skin_" + i);
            packet.setThumb("res://" + packageName + "/" + resources.getIdentifier("activity_red_packet_skin_thumb_" + i, "mipmap", packageName));
            packet.setLabel(activity.getString(resources.getIdentifier("activity_red_packet_skin_label_" + i, "string", packageName)));
            packet.setContent(activity.getString(resources.getIdentifier("activity_red_packet_content_default_" + i, "string", packageName)));
            packet.setChecked(i == 0);

            this.packets.add(packet);
        }

        DebugLog.print(packets.toString());

        view.showRedPackets(packets);

        // Server skins are added after the built-in ones, so the built-in entries keep indexes 0
        // to 2.
        loadPackets();
    }

    private void loadPackets() {
        Subscription load = ApiManager.getInstance()
                .createService(RedPacketApi.class)
                .getRedPacketSkins()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PacketListResponseAction.create(this), PacketListErrorAction.create(this));

        addSubscription(load);

    }

    void onPacketsLoaded(ResponseListInfo info) {
        if (TextUtils.equals(info.getCode(), "200")) {

            // Used only on "200"; any other code is ignored without a message.
            packets.addAll(info.getObject());
            view.showRedPackets(packets);
        }
    }

    void onPacketsError(Throwable throwable) {
        // Hides loading and logs the error under "loadData".
        view.hideLoading();
        DebugLog.error("loadData", throwable);
    }

    private void sendRedPacket() {
        // Changes the selected packet in place, setting the amount and any typed message, so this
        // same object is what onRedPacketSent returns.
        final RedPacketInfo packet = packets.get(selectedIndex);

        packet.setMoney(view.getAmount());

        if (!TextUtils.isEmpty(view.getMessage())) {

            packet.setContent(view.getMessage());
        }

        Subscription operation = ApiManager.getInstance()
                .createService(RedPacketApi.class)
                .sendRedPacket(userInfo.getUserId(), userInfo.getAccessToken(), targetId, Double.parseDouble(packet.getMoney()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendPacketResponseAction.create(this, packet), SendPacketErrorAction.create(this));

        addSubscription(operation);
    }

    void onRedPacketSent(RedPacketInfo packet, ResponseInfo info) {
        view.hideLoading();

        // On "200" the packet is put under the "data" extra with RESULT_OK and the activity
        // finishes; any other code only hides loading.
        if (TextUtils.equals(info.getCode(), "200")) {

            Intent result = new Intent();

            result.putExtra("data", packet);

            activity.setResult(Activity.RESULT_OK, result);

            activity.finish();
        }
    }

    void onSendError(Throwable throwable) {
        view.hideLoading();
        DebugLog.error("deduction", throwable);
    }
    private void loadUserInfo() {
        // The stored user's id and token are sent to getUser, with the user's own id as the
        // profile asked for.
        userInfo = UserManager.getUserInfo(activity);

        String token = userInfo.getAccessToken();

        Subscription subscription = ApiManager.getInstance()
                .createService(UserRelationApi.class)
                .getUser(userInfo.getUserId(), token, userInfo.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoResponseAction.create(this), UserInfoErrorAction.create(this));

        addSubscription(subscription);
    }

    void onUserInfoLoaded(ResponseInfo info) {
        if (TextUtils.equals(info.getCode(), "200")) {
            // The reply's user replaces the stored one, so sendRedPacket uses its id and token.
            userInfo = (UserInfo) info.getObject();
            checkBalance();
        } else {
            view.hideLoading();
            view.showToast(info.getMsg());
        }
    }

    void onUserInfoError(Throwable throwable) {
        view.hideLoading();
        DebugLog.error("getUserInfo", throwable);
    }

    private void checkBalance() {
        // The check runs only when userInfo is set. For example, a balance of 5.0 with amount "8"
        // is too low, while amount "5" is equal and is sent. parseDouble throws
        // NumberFormatException for an amount that is not a number.
        if (userInfo != null && userInfo.getAccountBalanceNum() < Double.parseDouble(view.getAmount())) {
            view.hideLoading();
            view.showBalanceNotEnough();
        } else {
            sendRedPacket();
        }
    }
}
