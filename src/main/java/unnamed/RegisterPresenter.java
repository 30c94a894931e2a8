/*
 * Finishes account setup from a Bundle handed over under "info". Type "4" registers a phone number
 * with an auth code and message id, while types "1" to "3" sign in with a third-party uid and
 * openid. For those types the form is prefilled and the remote avatar is downloaded to a cache
 * file. onSubmit checks the form and sends a multipart request, and a "200" reply triggers a
 * second login call. A successful login stores the user, opens MainActivity, requests a QR code
 * and signs into the NIM SDK. handleIntent must run before onSubmit.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<EditUserInfoContract.View> implements EditUserInfoContract.Presenter {

    /**
     * extras and type are set only by handleIntent, and onSubmit, submitRegister and submitLogin
     * read them.
     */
    private Bundle extras;
    private String type;

    /**
     * Fixed cache location head.jpeg for the downloaded third-party avatar; every download writes
     * to this same file.
     */
    private File avatarFile;
    /**
     * Path of the avatar to upload, set by the picker or by a finished download; validateInput
     * requires it.
     */
    private String avatarPath;

    public RegisterPresenter(EditUserInfoContract.View view, Activity context) {
        attachView(view, context);
        avatarFile = new File(context.getCacheDir(), "head.jpeg");
    }

    @Override
    public void handleIntent(Intent intent) {
        extras = intent.getBundleExtra("info");
        type = extras.getString("type");
        // Only third-party types prefill the form; type "4" and unknown types leave it for the
        // user to fill.
        if (!TextUtils.isEmpty(type)) switch (type) {
            case "1":
            case "2":
            case "3":
                // imgPath is shown directly as a URI and also downloaded, because onSubmit builds
                // a local File from avatarPath.
                view.setAvatar(Uri.parse(emptyIfNull(extras.getString("imgPath"))));
                view.setName(emptyIfNull(extras.getString("name")));
                view.setGender(emptyIfNull(extras.getString("gender")));
                uploadAvatar(emptyIfNull(extras.getString("imgPath")));
                break;
        }
    }

    @Override
    public void onAvatarPicked(String imagePath) {
        avatarPath = imagePath;
        view.setAvatar(Uri.parse("file://" + imagePath));
    }

    @Override
    public void onSubmit() {
        // validateInput returns true when something is missing, so the request is skipped and no
        // loading indicator appears.
        if (validateInput()) return;
        view.showLoading();

        File headPic = new File(avatarPath);
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"),
                                              FileBodies.create(headPic));
        RequestBody fileName = RequestBody.create(MediaType.parse("multipart/form-data"),
                                                  headPic);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("headPic", headPic.getName(), fileName);

        String nickName = view.getNickname();
        String password = view.getGender();
        // deviceId and channel are captured here so the follow-up login uses the same values as
        // this request.
        String deviceId = DeviceUtils.getDeviceId(context);
        String channel = InstallInfo.getChannel(context);

        String gender = view.getInviteCode();

        // The type from the intent picks the endpoint; for any other value no request is sent.
        switch (type) {
            case "4":
                String number = extras.getString("number");
                String authCode = extras.getString("authCode");
                String msgId = extras.getString("msgId");
                // Registration sends the number, type, device id, form values, auth code and msg
                // id as text parts. Channel is not sent but is passed on to the follow-up login.
                addSubscription(RetrofitClient.getInstance().createService(LoginApi.class)
                                              .registerUser(toTextPart(emptyIfNull(number)),
                                                            toTextPart(emptyIfNull(type)),
                                                            toTextPart(emptyIfNull(deviceId)),
                                                            toTextPart(emptyIfNull(nickName)),
                                                            toTextPart(emptyIfNull(password)),
                                                            toTextPart(emptyIfNull(authCode)),
                                                            toTextPart(emptyIfNull(msgId)),
                                                            toTextPart(emptyIfNull(gender)),
                                                            file, imgFile)
                                              .subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(responseInfo -> onRegisterResponse(number,
                                                                                            authCode,
                                                                                            msgId,
                                                                                            deviceId,
                                                                                            channel,
                                                                                            responseInfo),
                                                         throwable -> onUploadError(throwable)));
                break;
            case "1":
            case "2":
            case "3":
                String uid = extras.getString("uid");
                String openId = extras.getString("openid");
                // Third-party sign-in sends uid, openid, type, device id, form values and channel,
                // then continues with loginByDevice on success.
                addSubscription(RetrofitClient.getInstance().createService(LoginApi.class)
                                              .loginThird(toTextPart(emptyIfNull(uid)),
                                                          toTextPart(emptyIfNull(openId)),
                                                          toTextPart(emptyIfNull(type)),
                                                          toTextPart(emptyIfNull(deviceId)),
                                                          toTextPart(emptyIfNull(nickName)),
                                                          toTextPart(emptyIfNull(password)),
                                                          toTextPart(emptyIfNull(channel)),
                                                          toTextPart(emptyIfNull(gender)), file,
                                                          imgFile)
                                              .subscribeOn(Schedulers.io())
                                              .observeOn(AndroidSchedulers.mainThread())
                                              .subscribe(responseInfo -> onLoginResponse(uid,
                                                                                         deviceId,
                                                                                         channel,
                                                                                         responseInfo),
                                                         throwable -> onLoginError(throwable)));
                break;
        }
    }

    //Responses

    void onRegisterResponse(String number, String authCode, String msgId, String deviceId,
                            String channel, ResponseInfo responseInfo) {
        // On success the loading indicator stays up because submitRegister continues the flow;
        // only a non-200 reply hides it here.
        if (TextUtils.equals(responseInfo.getCode(), "200")) {
            submitRegister(number, authCode, msgId, deviceId, channel);
        } else {
            view.hideLoading();
        }
    }

    void onUploadError(Throwable throwable) {
        Logger.d(getClass(), throwable.toString());
        view.hideLoading();
    }

    void onLoginResponse(String uid, String deviceId, String channel, ResponseInfo responseInfo) {
        if (TextUtils.equals(responseInfo.getCode(), "200")) {
            // submitLogin receives the type field. The indicator is hidden right away whether or
            // not that login call was started.
            submitLogin(uid, type, deviceId, channel);
        }
        view.hideLoading();
    }

    //Errors

    void onLoginError(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
        view.hideLoading();
    }

    //Requests

    private void submitRegister(String number, String authCode, String msgId, String deviceId,
                                String channel) {
        // Logs in with the newly registered number, reusing the auth code and msg id, to get the
        // UserInfo that onRegisterSuccess stores.
        addSubscription(RetrofitClient.getInstance().createService(LoginApi.class)
                                      .login(number, type, authCode, msgId, deviceId, channel)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(responseInfo -> onRegisterSuccess(responseInfo),
                                                 throwable -> onRegisterFailure(throwable)));
    }

    void onRegisterSuccess(ResponseInfo responseInfo) {
        if (TextUtils.equals(responseInfo.getCode(), "200")) {
            Logger.d(getClass(), responseInfo.toString());
            // The user is saved before MainActivity starts, and loginIm then sets AppConfig's user
            // id. The QR-code request runs in the background and its result is not used.
            UserPrefs.saveUserInfo(context, (UserInfo) responseInfo.getObject());
            BaseActivity.startActivity(context, MainActivity.class);
            generateQrCode(((UserInfo) responseInfo.getObject()).getUserId(),
                         ((UserInfo) responseInfo.getObject()).getAccessToken());
            loginIm(((UserInfo) responseInfo.getObject()).getUserId());
        }
        view.hideLoading();
    }

    void onRegisterFailure(Throwable throwable) {
        Logger.d(getClass(), throwable.toString());
        view.hideLoading();
    }

    private void submitLogin(String uid, String type, String deviceId, String channel) {
        addSubscription(RetrofitClient.getInstance().createService(LoginApi.class)
                                      .loginByDevice(uid, type, deviceId, channel)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(responseInfo -> onLoginSuccess(responseInfo),
                                                 throwable -> onLoginFailure(throwable)));
    }

    void onLoginSuccess(ResponseInfo responseInfo) {
        if (TextUtils.equals(responseInfo.getCode(), "200")) {
            Logger.d(getClass(), responseInfo.toString());
            UserPrefs.saveUserInfo(context, (UserInfo) responseInfo.getObject());
            BaseActivity.startActivity(context, MainActivity.class);
            generateQrCode(((UserInfo) responseInfo.getObject()).getUserId(),
                         ((UserInfo) responseInfo.getObject()).getAccessToken());
            loginIm(((UserInfo) responseInfo.getObject()).getUserId());
        }
        view.hideLoading();
    }

    void onLoginFailure(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
        view.hideLoading();
    }


    private void loginIm(String userId) {
        // The app-wide user id is set first; the NIM SDK login then uses the user id as both
        // account and token.
        AppConfig.setUserId(userId);
        NIMClient.getService(AuthService.class).login(new LoginInfo(userId, userId));
    }

    private String emptyIfNull(String content) {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    private RequestBody toTextPart(String content) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    private boolean validateInput() {
        // Checks the nickname, then the getGender value, then the avatar path, and toasts only the
        // first missing one. It returns false when all three are present.
        boolean result = true;
        if (TextUtils.isEmpty(view.getNickname())) {
            view.showToast(context.getString(R.string.toast_nickname_not_empty));
        } else if (TextUtils.isEmpty(view.getGender())) {
            view.showToast(context.getString(R.string.toast_password_not_empty));
        } else if (TextUtils.isEmpty(avatarPath)) {
            view.showToast(context.getString(R.string.toast_avatar_not_empty));
        } else {
            result = false;
        }
        return result;
    }

    private void uploadAvatar(String url) {
        view.showLoading();
        // The download runs on an IO thread, and saveAvatarFile runs in map before observeOn, so
        // the file write happens off the main thread.
        addSubscription(RetrofitClient.getInstance().createService(LoginApi.class)
                                      .downloadFile(url)
                                      .subscribeOn(Schedulers.io())
                                      .map(responseBody -> saveAvatarFile((ResponseBody) responseBody))
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(path -> onAvatarSaved((String) path),
                                                 throwable -> onAvatarError(throwable)));
    }

    //File Callbacks

    String saveAvatarFile(ResponseBody responseBody) {
        // Writes the response stream into avatarFile and returns its absolute path, which
        // onAvatarSaved stores as avatarPath.
        FileBodies.write(avatarFile, responseBody.byteStream(), false);
        return avatarFile.getAbsolutePath();
    }

    //File Callbacks

    @SuppressWarnings("Duplicates")
    void onAvatarSaved(String path) {
        avatarPath = path;
        view.setAvatar(Uri.parse("file://" + avatarPath));
        view.hideLoading();
    }

    void onAvatarError(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
        view.hideLoading();
        // avatarPath is unchanged on failure, so submit still needs a picked image if none was
        // stored before.
        view.showToast(context.getString(R.string.no_data));
    }

    //QR code

    private void generateQrCode(String userId, String accessToken) {
        // Errors are only logged, so a failed QR request does not affect the login that triggered
        // it.
        addSubscription(RetrofitClient.getInstance().createService(LoginApi.class)
                                      .getQrCode(userId, accessToken)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      // the response itself is ignored
                                      .subscribe(responseInfo -> {
                                      }, throwable -> onQrCodeError(throwable)));
    }

    //QR code errors

    void onQrCodeError(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
    }

}
