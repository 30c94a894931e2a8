/*
 * Drives login through a social platform. authorize runs the platform's OAuth step, and
 * thirdPartyLogin then asks the server whether that identity is registered. The reply either
 * starts a profile fetch that opens the edit-user screen, or runs a device login that stores the
 * user, signs in to the messaging SDK and opens the main screen. Server calls are RxJava requests
 * on the io scheduler that report back on the main thread through small action objects. The
 * platform from the OAuth callback is kept for the later profile fetch.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velronia.chat.ChatApplication;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.LoginBgInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.EditUserInfoActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;
import com.umeng.socialize.bean.SHARE_MEDIA;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ThirdLoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * Set when authorization returns data and later read by onThirdPartyLoginResult; until then it
     * is null.
     */
    private SHARE_MEDIA loginPlatform;

    public ThirdLoginPresenter(LoginContract.LoginView loginView, Activity activity) {
        attach(loginView, activity);
        // Requested as soon as the presenter exists; the image URL reaches the view through
        // onLoginBackgroundLoaded.
        loadLoginBackground();
    }

    @Override
    public void authorize(final SHARE_MEDIA platform) {
        // Every callback path below hides the loading indicator again, except the path that hands
        // off to the server login, which hides it later.
        view.showLoading();
        UMShareAPI.get(ChatApplication.getApplication()).doOauthVerify(activity, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // An empty data map is treated like a cancel and ends the flow.
                if (!data.isEmpty()) {
                    loginPlatform = platform;
                    // WeChat identities use unionid and all others use uid. type is "1" for Sina,
                    // "2" for WeChat and "3" for any other platform, such as QQ.
                    String uid = platform.equals(SHARE_MEDIA.WEIXIN) ? data.get("unionid") : data.get("uid");
                    String type = platform.equals(SHARE_MEDIA.SINA) ? "1" :
                            platform.equals(SHARE_MEDIA.WEIXIN) ? "2" : "3";
                    thirdPartyLogin(uid, type);
                    // Tracked with the stored user's id as soon as the request starts, without
                    // waiting for the server's reply.
                    ThirdPartyStatistics.trackLogin(type, UserPrefs.getUserInfo(activity).getUserId());
                } else {
                    view.hideLoading();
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

    @Override
    public void loadLoginBackground() {
        LoginApi loginApi = RetrofitClient.getInstance().createService(LoginApi.class);
        addSubscription(loginApi.getStartImage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginBgSuccessAction.create(this),
                LoginBgErrorAction.create(this)));
    }

    void onLoginBackgroundLoaded(ResponseInfo responseInfo) {
        // Casts the result object to LoginBgInfo and passes its image URL to the view.
        view.showLoginBackground(((LoginBgInfo) responseInfo.getObject()).getStartImgUrl());
    }

    void onLoginBackgroundError(Throwable throwable) {
        Logger.debug(getClass(), throwable.getMessage());
    }

    private void thirdPartyLogin(final String uid, final String type) {
        LoginApi loginApi = RetrofitClient.getInstance().createService(LoginApi.class);
        addSubscription(loginApi.checkThirdRegistered(uid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ThirdLoginResultAction.create(this, type, uid),
                        ThirdLoginErrorAction.create(this)));
    }

    void onThirdPartyLoginResult(String type, String uid, ResponseInfo responseInfo) {
        // Code "200" leads to the profile fetch and the edit screen, and "300" leads to the device
        // login. Any other code ends the flow and hides the loading indicator.
        switch (responseInfo.getCode()) {
            case "200":
                // The bundle starts with only the type; fetchPlatformInfo adds the profile fields
                // before passing it on.
                Bundle info = new Bundle();
                info.putString("type", type);
                fetchPlatformInfo(loginPlatform, info);
                break;
            case "300":
                bindAccount(uid,type);
                break;
            default:
                view.hideLoading();
                break;
        }
    }

    void onThirdPartyLoginError(Throwable throwable) {
        view.hideLoading();
        Logger.debug(getClass(), throwable.getMessage());
    }

    private void bindAccount(String uid,String type){
        LoginApi loginApi = RetrofitClient.getInstance().createService(LoginApi.class);
        // Logs in with the platform uid and type, plus this device's id and token.
        addSubscription(loginApi.loginByDevice(uid, type, DeviceUtils.getDeviceId(activity), InstallInfo.getDeviceToken(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindResultAction.create(this),BindErrorAction.create(this)));
    }

    void onBindResult(ResponseInfo responseInfo) {
        // On "200" the user is saved, the messaging login starts with the user's id, and the app
        // restarts before this activity finishes. Any other code only hides the loading indicator.
        if (TextUtils.equals(responseInfo.getCode(), "200")) {
            Logger.debug(getClass(), responseInfo.toString());
            BaseActivity.startActivity(activity, MainActivity.class);
            UserPrefs.saveUserInfo(activity, (UserInfo) responseInfo.getObject());
            loginNim(((UserInfo) responseInfo.getObject()).getUserId());
            ActivityManager.restartApplication();
            activity.finish();
        }
        // Runs for every code, after the success steps when they run.
        view.hideLoading();
    }

    void onBindError(Throwable throwable) {
        Logger.debug(getClass(), throwable.getMessage());
        view.hideLoading();
    }

    private void loginNim(String uid) {
        // Stores the id before the SDK login, which uses the user id as both the account and the
        // token.
        AppConfig.setUserId(uid);
        AuthService authService = NIMClient.getService(AuthService.class);
        authService.login(new LoginInfo(uid, uid));
    }

    /**
     * Asks the platform for the user's profile. When data comes back, it fills the bundle and
     * opens the edit screen with the bundle under the key info.
     */
    private void fetchPlatformInfo(SHARE_MEDIA platform, Bundle info) {
        UMShareAPI.get(ChatApplication.getApplication()).getPlatformInfo(activity,
                platform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                        Logger.debug(ThirdLoginPresenter.class, data.toString());
                        if (!data.isEmpty()) {
                            String imgPath = data.get("profile_image_url");
                            String name = data.get("screen_name");
                            // Uses the same uid rule as authorize. openid is filled only for
                            // WeChat and is empty for every other platform.
                            String uid = platform.equals(SHARE_MEDIA.WEIXIN) ? data.get("unionid") : data.get("uid");
                            String openid = platform.equals(SHARE_MEDIA.WEIXIN) ? data.get("openid") : "";
                            // For QQ, a gender equal to the localized male string becomes "1" and
                            // anything else becomes "0"; other platforms pass their gender value
                            // through unchanged.
                            String sex = platform.equals(SHARE_MEDIA.QQ) ? TextUtils.equals(data.get("gender"),
                                    activity.getResources().getString(R.string.weight_sex_male)) ? "1" : "0" : data.get("gender");
                            info.putString("imgPath", imgPath);
                            info.putString("name", name);
                            info.putString("uid", uid);
                            info.putString("gender", sex);
                            info.putString("openid", openid);
                            Intent intent = new Intent(activity, EditUserInfoActivity.class);
                            intent.putExtra("info", info);
                            BaseActivity.startActivity(activity, intent);
                            view.hideLoading();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                        Logger.debug(ThirdLoginPresenter.class, throwable.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int i) {
                        view.hideLoading();
                    }
                });
    }
}
