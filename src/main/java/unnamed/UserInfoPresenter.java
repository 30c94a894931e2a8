/*
 * Loads the logged-in user's own profile at construction and on refresh, using that user's id both
 * as the requester and as the target. The result is cached through UserManager and written into
 * the view's fields on the main thread, while failures are only logged.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    public UserInfoPresenter(UserInfoContract.View view, Activity activity) {
        attach(view, activity);
        loadUserInfo();
    }

    @Override
    public void refresh() {
        loadUserInfo();
    }

    public void loadUserInfo() {
        UserInfo userInfo = UserManager.getUserInfo(activity);
        addSubscription(ApiManager.getInstance().createService(UserRelationApi.class).getUser(userInfo.getUserId(), userInfo.getAccessToken(), userInfo.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userInfoResponseInfo -> onUserInfoLoaded(userInfoResponseInfo),
                        throwable -> onLoadError(throwable)
                ));
    }

    void onUserInfoLoaded(ResponseInfo info) {
        // The response code is not checked; the payload is cast to UserInfo and shown as it comes.
        showUserInfo((UserInfo) info.getObject());
        Logger.d(getClass(), ((UserInfo) info.getObject()).toString());
    }

    void onLoadError(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
    }

    private void showUserInfo(UserInfo userInfo) {
        UserManager.saveUserInfo(activity, userInfo);
        view.setNickName(userInfo.getNickName());
        // The show id is appended to the tv_show_id label text.
        view.setShowId(activity.getResources().getString(R.string.tv_show_id) + userInfo.getShowId());
        // An empty or null notice word falls back to the default tv_notice_word text.
        if (TextUtils.isEmpty(userInfo.getNoticeWord())) {
            view.setNoticeWord(activity.getResources().getString(R.string.tv_notice_word));
        } else {
            view.setNoticeWord(userInfo.getNoticeWord());
        }
        // Only the verify state "1" shows as verified; any other value, null included, shows as
        // unverified.
        view.setVerifyState(TextUtils.equals(userInfo.getVerifyState(), "1")
                ? activity.getResources().getString(R.string.people_verified)
                : activity.getResources().getString(R.string.people_unverified));
        view.setAccountBalance(String.valueOf(userInfo.getAccountBalanceNum()));
        view.setIconUrl(userInfo.getIconUrl());
    }
}
