/*
 * Starts an audio or video call to one receiver after checking prices and balance. startCall shows
 * loading and makes two getUser requests in a fixed order. The second is sent only after the first
 * answers with code 200, and their payloads fill myInfo and receiverInfo, which later steps read.
 * showCallTypeDialog then offers video and audio with the receiver's prices. The chosen entry
 * either starts a free call at once or opens a balance dialog whose minute count is myInfo's
 * balance divided by the price. A failed or non-200 lookup hides loading and shows a call-failed
 * toast.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.R;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallPresenter extends BasePresenter<CallContract.CallView> implements CallContract.CallPresenterContract {

    /**
     * Built once in the constructor and reused for both user lookups.
     */
    private UserApi userService;
    /**
     * Payload of the first lookup; its balance is divided by the receiver's price to get the call
     * minutes.
     */
    private UserInfo myInfo;
    /**
     * Payload of the second lookup; its prices and userVersion drive the type dialog and the video
     * check.
     */
    private UserInfo receiverInfo;

    public CallPresenter(CallContract.CallView view, Activity activity) {
        attachView(view,activity);
        userService = RetrofitClient.getInstance().createService(UserApi.class);
    }

    @Override
    public void startCall(String receiverId) {

        // Loading stays visible until showCallTypeDialog runs, or an error or non-200 answer ends
        // the flow with the call-failed toast.
        view.showLoading();
        loadMyInfo(receiverId);
    }

    private void loadMyInfo(final String receiverId){
        // Cleared first so a payload left over from an earlier startCall can't pass the null check
        // in showCallTypeDialog.
        myInfo = null;
        // The request runs on the io scheduler and both callbacks run on the main thread, where
        // the view, toasts and dialogs are touched.
        addSubscription(
                userService.getUser(receiverId, AccountCache.getUserId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    onMyInfoLoaded(receiverId, res);
                                },
                                error -> {
                                    Logger.d(MessageSendPresenter.class,
                                            "getMyUserInfo:{}",
                                            error);
                                    onInfoFailed();
                                }
                        )
        );
    }

    void onMyInfoLoaded(String receiverId, ResponseInfo res){
        // The code is compared as text. A null code is not equal, so the flow ends there.
        if (TextUtils.equals(res.getCode(), "200")){
            myInfo = (UserInfo) res.getObject();

            // Only now is the second lookup sent, so within one startCall the two requests run one
            // after the other.
            loadReceiverInfo(receiverId);
        } else {
            onInfoFailed();
        }
    }

    private void loadReceiverInfo(String receiverId) {
        receiverInfo = null;
        addSubscription(
                userService.getUser(AccountCache.getUserId(), receiverId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    onReceiverInfoLoaded(receiverId, res);
                                },
                                error -> {
                                    Logger.d(MessageSendPresenter.class,
                                            "getReceiverUserInfo:{}",
                                            error);
                                    onInfoFailed();
                                }
                        )
        );
    }

    void onReceiverInfoLoaded(String receiverId, ResponseInfo res){
        if (TextUtils.equals(res.getCode(), "200")){
            receiverInfo = (UserInfo) res.getObject();

            showCallTypeDialog(receiverId);
        } else {
            onInfoFailed();
        }
    }

    /**
     * Single end for both lookups, used for network errors and for non-200 codes alike.
     */
    private void onInfoFailed() {
        view.hideLoading();
        ToastUtils.showToast(context, R.string.avchat_call_failed);
    }

    private void showCallTypeDialog(String receiverId) {

        // A 200 answer with a null object leaves a field null; then no dialog appears and loading
        // is hidden without the failure toast.
        if (myInfo != null && receiverInfo != null) {

            // A price of 0 shows the free label; any other price is printed with String.valueOf
            // after the audio label.
            String audioDes = receiverInfo.getVoiceNum() == 0 ? context.getString(R.string.live_price_free) :
                    String.format("语音聊天  ￥%1$s", String.valueOf(receiverInfo.getVoiceNum()));
            String videoDes = receiverInfo.getVideoNum() == 0 ? context.getString(R.string.video_price_free) :
                    String.format("视频聊天  ￥%1$s", String.valueOf(receiverInfo.getVideoNum()));


            // Video is listed first and audio second; onCallTypeSelected relies on this order,
            // reading position 0 as video and 1 as audio.
            new MaterialDialog.Builder(context)
                    .items(videoDes, audioDes)
                    .itemsCallback((MaterialDialog dialog, View itemView, int position, CharSequence text) -> {
                        onCallTypeSelected(dialog, itemView,position, text);
                    })
                    .show();
        }

        // Runs whether or not the dialog was built, ending the loading started in startCall.
        view.hideLoading();
    }

    void onCallTypeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text){

        /*
         * 选择呼叫类型
         * 0:视频呼叫
         * 1:语音呼叫
         */
        switch (position) {
            // 视频，
            case 0: {
                // Video needs a non-empty receiver version that is not below "1.3.0", compared
                // part by part as numbers. Otherwise a failure toast is shown.
                if (!TextUtils.isEmpty(receiverInfo.getUserVersion())
                        &&compareVersion(receiverInfo.getUserVersion(), "1.3.0") >= 0) {
                    if (receiverInfo.getVideoNum() == 0) {
                        // A free call is started with -1 as the minute count instead of a
                        // balance-based limit.
                        view.startCall(-1, AVChatType.VIDEO.getValue());
                    } else {
                        // Balance divided by the price, cut to an int: a balance of 25 at price 10
                        // gives 2 minutes, and a balance below the price gives 0.
                        int video_minute = (int) (myInfo.getAccountBalanceNum() / receiverInfo.getVideoNum());
                        showRechargeDialog(video_minute, AVChatType.VIDEO.getValue());
                    }
                }else{
                    ToastUtils.showToast(context,R.string.callFailed);
                }
                break;
            }
            case 1: {
                // Audio skips the version check and follows the same free-or-balance rule as
                // video.
                if (receiverInfo.getVoiceNum() == 0) {
                    view.startCall(-1, AVChatType.AUDIO.getValue());
                } else {
                    int audio_minute = (int) (myInfo.getAccountBalanceNum() / receiverInfo.getVoiceNum());
                    showRechargeDialog(audio_minute, AVChatType.AUDIO.getValue());
                }

                break;
            }
        }
    }

    /**
     * Compares dotted versions part by part by the leading digits of each part, a missing part
     * counting as 0, so "1.10.0" ranks above "1.3.0".
     */
    private static int compareVersion(String version, String other) {
        // Both sides are split on literal dots, escaped because split takes a regular expression.
        String[] a = version.split("\\."), b = other.split("\\.");
        // Runs to the longer length, and the shorter side counts as 0 there, so "1.3" equals
        // "1.3.0".
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Everything from the first non-digit on is dropped and a "0" is prefixed, so "3beta"
            // reads as 3 and a part with no leading digit, such as "rc1", reads as 0 instead of
            // failing to parse.
            long x = i < a.length ? Long.parseLong("0" + a[i].replaceAll("\\D.*", "")) : 0;
            long y = i < b.length ? Long.parseLong("0" + b[i].replaceAll("\\D.*", "")) : 0;
            if (x != y) {
                return Long.compare(x, y);
            }
        }
        return 0;
    }

    /***
     * 显示余额提示对话框
     */
    private void showRechargeDialog(final int minute, int chatType) {
        // With at least one minute the balance text is formatted with that count; with 0 minutes
        // the placeholder text is shown.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(minute >= 1 ? String.format(context.getString(R.string.text_balance_show),
                        minute) : context.getString(R.string.text_balance_placeholder))
                .positiveText(R.string.text_positive)
                .negativeText(R.string.text_negative)
                .positiveColorRes(R.color.color_orange_ffbf00)
                .negativeColorRes(R.color.color_orange_ffbf00)
                .onPositive((MaterialDialog dialog1, DialogAction which) -> {
                    onCallConfirmed(minute, chatType, dialog1, which);
                })
                .onNegative((MaterialDialog dialog1, DialogAction which) -> {
                    onRechargeClicked(dialog1, which);
                })
                .build();
        // The confirm button is disabled below one minute, so from this dialog a paid call only
        // starts with at least one affordable minute, while recharge stays available.
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(minute >= 1);
        dialog.show();
    }

    void onCallConfirmed(int minute,int callType,MaterialDialog dialog,DialogAction which){
        // The minute count from the balance dialog goes to the view together with the AVChatType
        // value.
        view.startCall(minute, callType);
    }


    void onRechargeClicked(MaterialDialog dialog1, DialogAction which){
        // Opens the recharge dialog; no call is started from this button.
        RechargeManager.getInstance().showDialog(context);
    }
}
