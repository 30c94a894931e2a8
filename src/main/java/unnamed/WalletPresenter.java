/*
 * Runs the wallet screen. refresh resets paging and loads both the withdrawal records and the
 * balance, loadMore fetches the next page of records, and withdraw checks the WeChat binding
 * before paying out. Each request comes from RetrofitClient, runs on the io scheduler and is
 * observed on the main thread. Small Action1 classes route each result back into the
 * package-private on... methods. Two fields are shared state: page decides whether records replace
 * or extend the list, and message holds the server text shown by both dialogs.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ChatApplication;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 钱包功能Presenter.
 */
public class WalletPresenter extends BasePresenter<WalletContract.View> implements WalletContract.Presenter {
    /**
     * Zero-based page of withdrawal records, fetched 10 per request. A value of 0 means the reply
     * replaces the list, and any value above 0 means it is appended.
     */
    private int page;
    /**
     * Holds the text shown by showMessageDialog and showOpenWeChatDialog. It is set from replies
     * with code 350, 400 or 420 and keeps its old value whenever a reply doesn't set it.
     */
    private String message;
    /**
     * Stores the last unionid read from a WeChat auth result map; the same value is passed
     * straight on to submitUnionId.
     */
    private String unionId;

    public WalletPresenter(WalletContract.View view, Activity activity) {
        attach(view, activity);
    }

    @Override
    public void loadBalance() {
        UserInfo userInfo = UserInfoHelper.getUserInfo(activity);
        // The user's id fills both the first and third arguments. Failures go to
        // WalletRefreshErrorCallback, which forwards them to onBalanceError.
        addSubscription(RetrofitClient.getInstance()
                .createService(UserRelationApi.class)
                .getUser(userInfo.getUserId(), userInfo.getAccessToken(), userInfo.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletBalanceCallback.create(this), WalletRefreshErrorCallback.create(this)));
    }

    void onBalanceLoaded(ResponseInfo response) {
        // Casts the reply's object to UserInfo and passes only its account balance to the view.
        view.showBalance(((UserInfo) response.getObject()).getAccountBalanceNum());
    }

    void onBalanceError(Throwable throwable) {
        Logger.error(getClass(), throwable.getMessage());
    }

    @Override
    public void loadWithdrawRecords() {
        UserInfo userInfo = UserInfoHelper.getUserInfo(activity);
        // The page size is fixed at 10. page is read when the request is built, so callers set it
        // first, as refresh and loadMore do.
        addSubscription(RetrofitClient.getInstance()
                .createService(PayApi.class)
                .getAccountDetails(userInfo.getUserId(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletRecordsSuccessCallback.create(this), WalletRecordsErrorCallback.create(this)));
    }

    void onRecordsLoaded(ResponseListInfo response) {
        // For example, after refresh page is 0 and the list is replaced. After one loadMore page
        // is 1 and the results are appended.
        if (page == 0) view.showRecords(response.getObject());
        else view.appendRecords(response.getObject());
    }

    void onRecordsError(Throwable throwable) {
        // Undoes loadMore's increment so a retry asks for the same page. If page 2 fails, page
        // drops back to 1 and the next loadMore requests 2 again; page 0 stays at 0.
        if (page > 0) page--;
        view.stopRefreshing();
        Logger.error(getClass(), throwable.getMessage());
    }

    /**
     * Sends the unionid obtained through Umeng to the bindWechat request for the stored user. The
     * reply goes to onBindResult and failures go to onBindError.
     */
    public void submitUnionId(String unionId) {
        UserInfo userInfo = UserInfoHelper.getUserInfo(activity);
        addSubscription(RetrofitClient.getInstance()
                .createService(PayApi.class)
                .bindWechat(userInfo.getUserId(), userInfo.getAccessToken(), unionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletBindSuccessCallback.create(this), WalletBindErrorCallback.create(this)));
    }

    void onBindResult(ResponseInfo response) {
        // Only code 420 replaces message. Any other code still shows the dialog with whatever
        // message already holds, for example the text saved from the earlier 350 reply.
        if (TextUtils.equals(response.getCode(), "420"))
            message = response.getMsg();
        showMessageDialog();
    }

    void onBindError(Throwable throwable) {
        Logger.error(getClass(), throwable.getMessage());
    }

    @Override
    public void withdraw(final double amount) {
        // Loading stays visible until onWithdrawResult's branch, onWithdrawError, or the pay-out
        // reply or failure hides it.
        view.showLoading();

        UserInfo userInfo = UserInfoHelper.getUserInfo(activity);
        // Because the check's reply doesn't carry the amount, WalletWithdrawSuccessCallback keeps
        // it until onWithdrawResult runs.
        addSubscription(RetrofitClient.getInstance()
                .createService(PayApi.class)
                .checkWechatUser(userInfo.getUserId(), userInfo.getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletWithdrawSuccessCallback.create(this, amount), WalletWithdrawErrorCallback.create(this)));
    }

    /**
     * 200 pays out the amount, 350 starts WeChat auth to bind an account, 400 asks the user to
     * open WeChat; any other code ends the loading and shows the reply's message.
     */
    void onWithdrawResult(double amount, ResponseInfo response) {
        String code = response.getCode();
        if (code.equals("200")) {
            doWithdraw(amount);
        } else if (code.equals("350")) {
            // Code 350 saves the server text before the auth flow. The dialog after binding shows
            // this text unless a 420 reply replaces it.
            message = response.getMsg();
            checkWeChatAuth();
        } else if (TextUtils.equals(code, "400")) {
            message = response.getMsg();
            showOpenWeChatDialog();
        } else {
            view.hideLoading();
            view.showMessage(response.getMsg());
        }
    }

    void onWithdrawError(Throwable throwable) {
        // Hides the loading state so the screen isn't left blocked; the error is only logged and
        // not shown to the user.
        view.hideLoading();
        Logger.error(getClass(), throwable.getMessage());
    }

    public void checkWeChatAuth() {
        // Loading is hidden before the auth screens appear, and the later bind request shows no
        // loading state of its own.
        view.hideLoading();
        // If WeChat is already authorised, profile info is fetched; otherwise authorisation is
        // requested first. Both paths read "unionid" from the returned map and submit it.
        if (UMShareAPI.get(ChatApplication.getApplication()).isAuthorize(activity, SHARE_MEDIA.WEIXIN))
            fetchWeChatInfo();
        else
            requestWeChatOauth();
    }

    /**
     * 请求微信授权.
     */
    private void requestWeChatOauth() {
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // An empty result map ends the flow here: nothing is bound and no dialog is shown.
                if (data.isEmpty()) return;
                // If the key is absent, Map.get yields null, and that null is still sent to
                // submitUnionId.
                unionId = data.get("unionid");
                submitUnionId(unionId);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };
        // Starts Umeng's WeChat authorisation, and the listener above receives the result map.
        UMShareAPI.get(ChatApplication.getApplication()).doOauthVerify(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * 查找微信用户信息.
     */
    private void fetchWeChatInfo() {
        UMAuthListener listener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (data.isEmpty()) return;
                unionId = data.get("unionid");
                submitUnionId(unionId);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        };
        // Used when WeChat is already authorised; the result map is handled the same way as in
        // requestWeChatOauth.
        UMShareAPI.get(ChatApplication.getApplication()).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    /**
     * Runs only after the binding check replied 200. The reply goes to onWithdrawSuccess and
     * failures go to onWithdrawFailed.
     */
    public void doWithdraw(double amount) {
        UserInfo userInfo = UserInfoHelper.getUserInfo(activity);
        addSubscription(RetrofitClient.getInstance()
                .createService(PayApi.class)
                .sendWechatRedPack(userInfo.getUserId(), userInfo.getAccessToken(), amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WalletWithdrawResultCallback.create(this), WalletWithdrawFailedCallback.create(this)));
    }

    void onWithdrawSuccess(ResponseInfo result) {
        // The analytics event is recorded for every reply that arrives here, whatever its code,
        // before the reply's message is shown.
        AnalyticsTracker.track(activity, "withdraw_count");
        view.hideLoading();
        view.showMessage(result.getMsg());
    }

    void onWithdrawFailed(Throwable throwable) {
        view.hideLoading();
        Logger.error(getClass(), throwable.getMessage());
    }

    @Override
    public void refresh() {
        // Resets to the first page before loading, so onRecordsLoaded replaces the list instead of
        // appending to it.
        page = 0;
        loadWithdrawRecords();
        loadBalance();
    }

    @Override
    public void loadMore() {
        // Incremented before the request is built; onRecordsError steps it back if that request
        // fails.
        page++;
        loadWithdrawRecords();
    }

    /**
     * 显示打开微信的对话框.
     */
    private void showOpenWeChatDialog() {
        view.hideLoading();
        // The positive button runs WeChatOpenClickListener, which calls onOpenWeChatClicked to
        // launch the app.
        new MaterialDialog.Builder(activity).content(message).positiveText("确定").onPositive(WeChatOpenClickListener.create(this)).show();
    }

    void onOpenWeChatClicked(MaterialDialog dialog, DialogAction which) {
        openWeChatApp();
    }

    /**
     * 显示消息框.
     */
    private void showMessageDialog() {
        view.hideLoading();
        // The shared no-op callback means the button triggers nothing beyond the dialog's own
        // handling.
        new MaterialDialog.Builder(activity).content(message).positiveText("确定").onPositive(NoopDialogClickListener.getInstance()).show();
    }

    private void openWeChatApp() {
        try {
            // Builds an explicit launcher intent for WeChat's main screen, and
            // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            // If that component isn't installed, startActivity throws ActivityNotFoundException,
            // and the catch shows a long toast instead.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 提示手机没有安装微信
            Toast.makeText(activity, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG).show();
        }
    }
}
