/*
 * Verifies the user's Sina Weibo account through the UMeng share SDK and the app's server.
 * authorize shows loading, then reads the platform info directly if the account is already
 * authorized, or runs OAuth first. Both paths store the returned uid, send it through verifyWeibo,
 * and start a 2 second timer that hides loading and shows a toast. The verify result is shown from
 * its response code. revoke calls bindWeibo and shows the returned code along with a toast.
 */
package unnamed;

import android.app.Activity;

import com.velronia.chat.ChatApplication;
import com.velronia.chat.R;
import com.velronia.chat.bean.ResponseInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.umeng.socialize.bean.SHARE_MEDIA;
import rx.Observable;

/**
 * 微博认证Presenter
 */
public class WeiboApprovePresenter extends BasePresenter<WeiboApproveContract.View>
        implements WeiboApproveContract.Presenter{
    /**
     * Weibo uid from the last non-empty auth result. approveWeibo sends it, so it must be set
     * before that call.
     */
    private String weiboUid;
    /**
     * Milliseconds the loading state stays up after an auth result, before onDelayDone hides it.
     */
    private static final int DELAY = 2000;

    public WeiboApprovePresenter(WeiboApproveContract.View view, Activity context){
        attach(view, context);
    }

    /**
     * Shows loading first. scheduleRefresh hides it after a non-empty auth result, and an error or
     * cancel hides it at once; empty data leaves it shown.
     */
    @Override
    public void authorize(){
        view.showLoading();
        // An account that is already authorized skips the OAuth screen and reads the platform info
        // straight away.
        if (UMShareAPI.get(ChatApplication.getApplication())
                .isAuthorize(context, SHARE_MEDIA.SINA)) {
            fetchPlatformInfo();
        } else {
            authorizeByOauth();
        }
    }

    @Override
    public void revoke(){
        addSubscription(RetrofitClient.getInstance()
                .createService(UserSettingsApi.class)
                .bindWeibo(UserPrefs.getUserInfo(context).getUserId(),
                        UserPrefs.getUserInfo(context).getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RevokeResultAction.create(this), RevokeErrorAction.create(this)));
    }

    void showResult(ResponseInfo info){
        // The response code goes to the view unchanged, and the toast is shown for any code.
        view.showApproveState(info.getCode());
        view.showToast(context.getResources().getString(R.string.prompt_approve));
    }

    void onAuthError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }

    private void authorizeByOauth(){
        UMShareAPI.get(ChatApplication.getApplication())
                .doOauthVerify(context, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // If uid is missing, weiboUid becomes null and is sent as is. approveWeibo
                        // and scheduleRefresh run independently, so loading ends after the delay
                        // whether or not verification has answered.
                        if (!data.isEmpty()) {
                            weiboUid = data.get("uid");
                            approveWeibo();
                            scheduleRefresh();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                        view.hideLoading();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        view.hideLoading();
                    }
                });
    }

    private void fetchPlatformInfo(){
        UMShareAPI.get(ChatApplication.getApplication())
                .getPlatformInfo(context, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // Handled the same way as the OAuth path.
                        if (!data.isEmpty()) {
                            weiboUid = data.get("uid");
                            approveWeibo();
                            scheduleRefresh();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                        view.hideLoading();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        view.hideLoading();
                    }
                });
    }

    // Ends the loading state after a fixed delay
    private void scheduleRefresh(){
        // timer emits a single value after DELAY milliseconds. Observing on the main thread lets
        // onDelayDone update the view.
        addSubscription(Observable.timer(DELAY, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DelayAction.create(this), DelayErrorAction.create(this)));
    }

    void onDelayDone(Long aLong){
        view.hideLoading();
        view.showToast(context.getResources().getString(R.string.prompt_fetch_token));
    }

    void onDelayError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }

    public void approveWeibo(){
        // Sends the current user's id and token from UserPrefs together with weiboUid. The reply
        // goes to onApproveSuccess, and errors are only logged.
        addSubscription(RetrofitClient.getInstance()
                .createService(UserSettingsApi.class)
                .verifyWeibo(UserPrefs.getUserInfo(context).getUserId(),
                        UserPrefs.getUserInfo(context).getAccessToken(),weiboUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApproveSuccessAction.create(this), ApproveErrorAction.create(this)));
    }

    void onApproveSuccess(ResponseInfo info){
        view.showApproveResult(info.getCode());
        // The event is counted on every successful response, whatever its code.
        AnalyticsTracker.onEvent(context, "weibo_approve_count");
    }

    void onApproveError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }
}
