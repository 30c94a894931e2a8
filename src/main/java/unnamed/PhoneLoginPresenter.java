/*
 * Drives login by phone number. requestVerifyCode checks the number, disables the code button,
 * starts a 60-second countdown and asks the server for an SMS; the reply stores msgId. login
 * checks the entered code against the server along with that msgId. handleLoginResult then either
 * opens EditUserInfoActivity with the credentials ("200") or makes the real login request ("300").
 * onLoginSuccess saves the user, starts the IM session and opens MainActivity. Each request
 * subscribes on the io scheduler, delivers on the main thread and is registered through
 * addSubscription. The small Action classes route each reply back into the package-private methods
 * here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velronia.chat.ChatApplication;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.EditUserInfoActivity;
import com.velronia.chat.ui.activity.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneLoginPresenter extends BasePresenter<PhoneLoginContract.PhoneLoginView> implements PhoneLoginContract.PhoneLoginPresenterView {

  /**
   * Message id from the SMS reply, sent with both the code check and the login request. It stays
   * null until saveMsgId runs and becomes "" when that reply is not "200".
   */
  private String msgId;


  public PhoneLoginPresenter(PhoneLoginContract.PhoneLoginView view, Activity activity) {
    super();
    attachView(view, activity);

  }

  @Override
  public void login(String phone, String verifyCode) {
    // The code must be exactly 6 characters: for example, "12345" is rejected here and no request
    // is made.
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
      view.showMessage(getResString(R.string.activity_login_bad_parameter));

    } else {
      view.showLoading();
      Subscription login = ApiManager.getInstance()
          .createService(LoginApi.class)
          .checkRegisterCode(phone, "4", verifyCode, msgId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(PhoneLoginResponseAction.create(this, phone, verifyCode), PhoneLoginErrorAction.create(this));
      addSubscription(login);
    }
  }

  /**
   * phone and code are the values captured by PhoneLoginResponseAction when login was called.
   */
  void handleLoginResult(String phone, String code, ResponseInfo info) {
    switch (info.getCode()) {
      case "200":
        // "200": type, number, code and msgId go into a Bundle under the "info" extra. Loading is
        // hidden here because no further request follows.
        Bundle extra = new Bundle();
        extra.putString("type", "4");
        extra.putString("number", phone);
        extra.putString("authCode", code);
        extra.putString("msgId", msgId);
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        intent.putExtra("info", extra);
        BaseActivity.openIntent(activity, intent);
        view.hideLoading();
        break;
      case "300":
        // "300": the same credentials, plus device info and the device id, go to the login
        // endpoint. Loading stays visible until onLoginSuccess or onRequestError hides it.
        Subscription result = ApiManager.getInstance()
            .createService(LoginApi.class)
            .login(phone, "4", code, msgId, DeviceUtils.getDeviceInfo(activity),
                InstallInfo.getDeviceId(activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(LoginResponseAction.create(this), LoginErrorAction.create(this));
        addSubscription(result);
        break;
      case "500":
      // "500" and any other code share this branch: hide loading and show the bad-parameter
      // message.
      default:
        view.hideLoading();
        view.showMessage(getResString(R.string.activity_login_bad_parameter));
        break;
    }

  }

  void onLoginSuccess(ResponseInfo info) {
    // On "200" the reply object is treated as a UserInfo. It is saved before imLogin reads its
    // user id, and the activity finishes after MainActivity is opened.
    if (TextUtils.equals(info.getCode(), "200")) {
      Logger.d(this.getClass(), info.toString());
      BaseActivity.openActivity(activity, MainActivity.class);
      UserManager.saveUserInfo(activity, (UserInfo) info.getObject());
      imLogin(((UserInfo) info.getObject()).getUserId());
      activity.finish();
    } else {
      view.showMessage(getResString(R.string.activity_login_bad_parameter));
    }
    view.hideLoading();

    // Runs on both branches and reads the stored user through UserManager, not the reply.
    ThirdPartyStatistics.onSignIn(UserManager.getUserInfo(activity).getUserId());
  }

  /**
   * Failure of the final login request: the message is logged and loading hidden, with nothing
   * shown to the user.
   */
  void onRequestError(Throwable throwable) {
    Logger.d(getClass(), throwable.getMessage());
    view.hideLoading();
  }

  /**
   * Failure of the code check: logged and loading hidden, with no message shown.
   */
  void onLoginError(Throwable throwable) {
    Logger.d(getClass(), throwable.getMessage());
    view.hideLoading();
  }

  @Override
  public void requestVerifyCode(String phone) {
    if (isValidPhone(phone)) {
      // The button is disabled before the countdown starts and stays so until the countdown's
      // onCompleted enables it again.
      view.setVerifyCodeEnabled(false);
      startCountdown();
      sendVerifyCode(phone, "1");
    } else {
      view.showPhoneError(getResString(R.string.activity_login_phone_error));
    }
  }


  /**
   * Stores the account in AccountCache first, then passes the user id as both arguments of
   * LoginInfo.
   */
  private void imLogin(String username) {
    AccountCache.setAccount(username);
    NIMClient.getService(AuthService.class).login(new LoginInfo(username, username));
  }

  private void sendVerifyCode(String phone, String cmdType) {
    Subscription vc = ApiManager.getInstance()
        .createService(LoginApi.class)
        .sendSmsCode(phone, cmdType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(MsgIdResponseAction.create(this), MsgIdErrorAction.create(this));

    addSubscription(vc);
  }

  void saveMsgId(ResponseInfo info) {
    // A reply other than "200" stores "" instead of null: for example, code "500" leaves msgId as
    // "".
    msgId = TextUtils.equals(info.getCode(), "200") ? (String) info.getObject() : "";
  }

  /**
   * The failure is only logged; msgId keeps its previous value and the countdown goes on.
   */
  void onMsgIdError(Throwable throwable) {
    Logger.d(this.getClass(), throwable.getMessage());

  }

  /**
   * interval emits 0, 1, 2, … once a second, starting at once. take(61) stops after ticks 0 to 60,
   * which CountdownMapper turns into 60 to 0, and then onCompleted restores the button. The
   * subscription is registered like the network calls.
   */
  private void startCountdown() {
    addSubscription(Observable.interval(0L, 1L, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .take(61)
        .map(CountdownMapper.getInstance())
        .subscribe(new Subscriber() {

          @Override
          public void onNext(Object o) {
            showCountdown((Integer) o);
          }

          @Override
          public void onCompleted() {
            view.setVerifyCodeEnabled(true);
            view.setVerifyCodeText(getResString(R.string.activity_login_get_verify_code));
          }

          // onCompleted does not run after an error, so the button stays disabled.
          @Override
          public void onError(Throwable e) {
            Logger.d(getClass(), e.getMessage());

          }

          public void showCountdown(Integer o) {
            // Formats the countdown string resource with the seconds left, for example 45.
            view.setVerifyCodeText(String.format(getResString(R.string.activity_login_countdown_verify_code), o));
          }
        }));
  }

  private String getResString(int id) {
    return ChatApplication.getApplication().getString(id);
  }

  /**
   * Accepts exactly 11 digits that begin with 1. For example, "13800000000" passes, while
   * "1380000000" (10 digits) and "23800000000" fail; an empty or null phone returns false without
   * compiling the pattern.
   */
  private boolean isValidPhone(String phone) {
    Pattern p = null;
    Matcher m = null;
    boolean b = false;
    String regex = "^1[0-9]{10}$";

    if (!TextUtils.isEmpty(phone)) {
      p = Pattern.compile(regex);
      m = p.matcher(phone);
      b = m.matches();
    }
    return b;
  }
}
