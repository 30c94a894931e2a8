/*
 * Shows and edits the signed-in user's profile. The constructor fetches the user using the id and
 * token stored in UserPrefs. That result, or a UserInfo posted on the EventBus under
 * saveInformationTag, goes through showData, which caches it in the userInfo field, saves it to
 * prefs and fills the view. Each action first toasts and stops if no data has arrived. Otherwise
 * it opens an editing or photo screen with values from that field, or uploads a new avatar as a
 * multipart request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velronia.chat.R;

import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.DragPhotoActivity;
import com.velronia.chat.ui.activity.SaveInformationActivity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.View> implements PersonalInfoContract.Presenter {

    /**
     * Null until the first successful load or event; the three click and upload actions return
     * early while it is null.
     */
    private UserInfo userInfo;

    public PersonalInfoPresenter(PersonalInfoContract.View view, Activity context) {
        // Registration lets showData receive saveInformationTag posts; detachView must undo it.
        EventBus.getDefault().register(this);
        attachView(view, context);
        loadUserInfo();
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInformationClick(String informationType) {
        if (userInfo == null) {
            view.showToast(context.getResources().getString(R.string.no_data));
            return;
        }
        // The type string is passed through unchanged, and each known type adds its current value
        // and a title. Any other type opens the screen with neither extra.
        Intent intent = new Intent(context, SaveInformationActivity.class);
        intent.putExtra("informationType", informationType);
        switch (informationType) {
            case "nickName":
                intent.putExtra("informationContent", userInfo.getNickName());
                intent.putExtra("infomationTitle", context.getResources().getString(R.string.nick_name));
                break;
            case "job":
                intent.putExtra("informationContent", userInfo.getJob());
                intent.putExtra("infomationTitle", context.getResources().getString(R.string.job));
                break;
            case "gpsAddress":
                // Only the address is normalised, so a missing address arrives as an empty string.
                intent.putExtra("informationContent", emptyIfNull(userInfo.getGpsAddress()));
                intent.putExtra("infomationTitle", context.getResources().getString(R.string.gps_address));
                break;
            case "noticeWord":
                intent.putExtra("informationContent", userInfo.getNoticeWord());
                intent.putExtra("infomationTitle", context.getResources().getString(R.string.notice_word));
                break;
        }
        BaseActivity.startActivity(context, intent);
    }

    @Override
    public void uploadHeadPic(String imagePath) {
        if (userInfo == null) {
            view.showToast(context.getResources().getString(R.string.no_data));
            return;
        }
        view.showLoading();
        File headPic = new File(imagePath);
        // A missing id, token or login name is sent as an empty text part rather than null.
        RequestBody userId = toTextPart(emptyIfNull(userInfo.getUserId()));
        RequestBody accessToken = toTextPart(emptyIfNull(userInfo.getAccessToken()));
        RequestBody loginName = toTextPart(emptyIfNull(userInfo.getLoginName()));

        // The picture goes out twice: once as a plain body built from FileBodies.create, and once
        // as a form-data part named headPic that carries the file name.
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"),
                FileBodies.create(headPic));
        RequestBody fileName = RequestBody.create(MediaType.parse("multipart/form-data"),
                headPic);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("headPic", headPic.getName(), fileName);

        addSubscription(RetrofitClient.getInstance().createService(UserProfileApi.class)
                                      .uploadHeadPic(userId, accessToken, loginName, file, imgFile)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(responseInfo -> onUploadSuccess(responseInfo),
                                                 throwable -> onUploadError(throwable)));
    }

    void onUploadSuccess(ResponseInfo responseInfo) {
        // The new avatar URL is taken from the UserInfo object in the response.
        view.showToast(context.getResources().getString(R.string.upload_success));
        view.hideLoading();
        UserInfo info = (UserInfo) responseInfo.getObject();
        view.loadAvatar(info.getIconUrl());
    }

    void onUploadError(Throwable throwable) {
        view.hideLoading();
        view.showToast(context.getResources().getString(R.string.upload_fail));
    }

    @Override
    public void onAvatarClick(View view) {
        if (userInfo == null) {
            this.view.showToast(context.getResources().getString(R.string.no_data));
            return;
        }
        Intent intent = new Intent(context, DragPhotoActivity.class);
        // The tapped view's on-screen bounds go to the photo screen; e.g. a 96x96 view at (40,
        // 300) sends left 40, top 300, width 96, height 96.
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        intent.putExtra("path", userInfo.getIconUrl());
        intent.putExtra("left", screenLocation[0]);
        intent.putExtra("top", screenLocation[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        context.startActivity(intent);
        // Passing 0 for both animations turns off the default window transition.
        context.overridePendingTransition(0, 0);
    }

    private void loadUserInfo() {
        // This local copy from prefs only supplies the id and token; the field is set later by
        // showData. The same user id fills the first and third arguments.
        UserInfo userInfo = UserPrefs.getUserInfo(context);
        addSubscription(RetrofitClient.getInstance().createService(UserRelationApi.class)
                                      .getUser(userInfo.getUserId(), userInfo.getAccessToken(), userInfo.getUserId())
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(responseInfo -> onUserInfoLoaded(responseInfo),
                                                 throwable -> onUserInfoError(throwable)));
    }

    void onUserInfoLoaded(ResponseInfo responseInfo) {
        showData((UserInfo) responseInfo.getObject());
        Logger.d(getClass(), ((UserInfo) responseInfo.getObject()).toString());
    }

    void onUserInfoError(Throwable throwable) {
        Logger.d(getClass(), throwable.getMessage());
        view.showToast(context.getResources().getString(R.string.no_data));
    }

    /**
     * Reached both from the server load and from EventBus posts tagged saveInformationTag, so a
     * posted UserInfo replaces the cached one and the prefs copy.
     */
    @Subscriber(tag = "saveInformationTag")
    private void showData(UserInfo userInfo) {
        this.userInfo = userInfo;
        UserPrefs.saveUserInfo(context, this.userInfo);
        view.setNickName(userInfo.getNickName());
        view.loadAvatar(userInfo.getIconUrl());
        // This first call may pass an empty address; the check below then replaces it with the
        // unknown label.
        view.setGpsAddress(userInfo.getGpsAddress());

        if (TextUtils.isEmpty(userInfo.getJob())) {
            view.setJob(context.getResources().getString(R.string.unknown));
        } else {
            view.setJob(userInfo.getJob());
        }
        if (TextUtils.isEmpty(userInfo.getGpsAddress())) {
            view.setGpsAddress(context.getResources().getString(R.string.unknown));
        } else {
            view.setGpsAddress(userInfo.getGpsAddress());
        }
        if (TextUtils.isEmpty(userInfo.getNoticeWord())) {
            view.setNoticeWord(context.getResources().getString(R.string.default_notice_word));
        } else {
            view.setNoticeWord(userInfo.getNoticeWord());
        }
        // Sex "1" shows the boy label; any other value shows the girl label.
        view.setSex(userInfo.getSex().equals("1") ? context.getResources().getString(R.string.boy) :
                            context.getResources().getString(R.string.girl));
    }

    private RequestBody toTextPart(String content) {
        // Text values go out as multipart parts with the multipart/form-data media type.
        return RequestBody.create(MediaType.parse("multipart/form-data"), content);
    }

    private String emptyIfNull(String content) {
        // TextUtils.isEmpty is true for null or "", so null becomes "" and other strings pass
        // through.
        return TextUtils.isEmpty(content) ? "" : content;
    }

}
