/*
 * Drives one user's circle feed. search stores the target user id, fetches that user's profile,
 * and requests page pageIndex of 10 circle items. Responses land on the main thread, where
 * onCirclesLoaded either replaces or extends circles, which openCircleDetail indexes by position.
 * refresh resets pageIndex to 0 and loadMore increments it, and both re-run search with the stored
 * key. EventBus registration in the constructor and removal in onDestroy let "refreshCircle" posts
 * reload page 0, and uploadBackground sends a picked image as multipart and reports the outcome
 * through the view.
 */
package unnamed;

import rx.schedulers.Schedulers;

import com.velronia.chat.R;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.CircleDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PersonalCirclePresenter extends BasePresenter<CircleContract.PersonalView> implements CircleContract.PersonalPresenter {

    /**
     * Mirrors the items the view shows, so a position from the view indexes straight into this
     * list.
     */
    private List<CircleInfo> circles;

    /**
     * Zero-based page number; only refresh sets it back to 0, and an empty later page leaves the
     * raised value in place.
     */
    private int pageIndex;

    /**
     * Target user id, reused by loadMore and refresh; it stays null until the first search call.
     */
    private String searchKey;

    public PersonalCirclePresenter(CircleContract.PersonalView view, Activity activity) {
        attach(view, activity);
        circles = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void search(String searchKey) {
        this.searchKey = searchKey;
        loadUserInfo(searchKey);
        // Captured now so the callback knows which page the response answers, even if loadMore or
        // refresh changes pageIndex before it arrives.
        int page = pageIndex;
        // Asks for 10 items of the current page for the target user, with the logged-in id as the
        // viewer; errors are only reported and leave the list as it was.
        addSubscription(ApiManager.getInstance().createService(FriendCircleApi.class).getOneFriendCircle(TextUtils.equals(this.searchKey, AccountCache.getUserId())
                ? AccountCache.getUserId()
                : this.searchKey, AccountCache.getUserId(), pageIndex, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        info ->
                                onCirclesLoaded(info, page),
                        throwable -> ErrorLogger.report("loadFollowData", throwable)));
    }

    void onCirclesLoaded(ResponseListInfo info, int page) {
        // A non-"200" code or an empty later page changes neither the list nor the view.
        if (TextUtils.equals(info.getCode(), "200") && (page == 0 || !info.getObject().isEmpty())) {
            // The requested page 0 replaces the list, while later pages append and hand only the
            // new items to the view.
            if (page == 0) {
                circles.clear();
                circles.addAll(info.getObject());
                view.showCircles(circles);
            } else {
                circles.addAll(info.getObject());
                view.appendCircles(info.getObject());
            }
        }
    }

    @Override
    public void loadMore() {
        // Moves to the next page; for example, after pages 0 and 1 this requests page 2, and
        // onCirclesLoaded appends its items.
        pageIndex++;
        search(searchKey);
    }

    @Override
    public void refresh() {
        // Page 0 makes onCirclesLoaded clear and refill the list instead of appending.
        pageIndex = 0;
        search(searchKey);
    }

    /**
     * Any post under the "refreshCircle" tag reloads from page 0; the message text is ignored.
     */
    @Subscriber(tag = "refreshCircle")
    public void deleteCircleRefresh(String msg) {
        refresh();
    }

    @Subscriber(tag = "start_animate")
    public void startAnimate(String msg) {
        // Plays the enter_from_right transition for the next screen change while the old screen
        // does not animate.
        activity.overridePendingTransition(R.anim.enter_from_right, R.anim.anim_no);
    }

    @Override
    public void openCircleDetail(int position) {
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        // position must be a valid index into circles, or get throws before the detail screen
        // opens.
        intent.putExtra("details_info", circles.get(position));
        BaseActivity.start(activity, intent);
    }

    @Override
    public void uploadBackground(String filePath) {
        view.showLoading();
        File file = new File(filePath);
        // The file's content is sent as a separate part as well as in the named file part below.
        RequestBody backgroundStrFile = RequestBody.create(MediaType.parse("multipart/form-data"), FileUtils.readContent(file));
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Form field "background" carries the file under its own file name.
        MultipartBody.Part background = MultipartBody.Part.createFormData("background", file.getName(), body);

        // A null or empty user id is sent as an empty string rather than failing.
        addSubscription(ApiManager.getInstance().createService(FriendCircleApi.class).updateBackground(toRequestBody(orEmpty(AccountCache.getUserId())), backgroundStrFile, background)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        info -> onBackgroundUploaded(info),
                        throwable -> onBackgroundError(throwable)
                )
        );
    }

    void onBackgroundUploaded(ResponseInfo info) {
        // Code "200" shows the success text and any other code the failure text; loading is hidden
        // in both cases.
        view.showMessage(activity.getResources().getString(TextUtils.equals(info.getCode(), "200")
                ? R.string.cover_set_successfully : R.string.cover_set_fail));
        view.hideLoading();
    }

    void onBackgroundError(Throwable throwable) {
        // A transport error hides loading and shows the same failure text as a non-"200" response.
        view.hideLoading();
        view.showMessage(activity.getResources().getString(R.string.cover_set_fail));
        Logger.d(getClass(), throwable.getMessage());
    }

    private void loadUserInfo(String userId) {
        // The logged-in user's id and access token authorise the request, and userId selects whose
        // profile is fetched.
        UserInfo userInfo = UserManager.getUserInfo(activity);
        addSubscription(ApiManager.getInstance().createService(UserRelationApi.class).getUser(userInfo.getUserId(), userInfo.getAccessToken(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        userInfoResponseInfo -> onUserInfoLoaded(userInfoResponseInfo),
                        throwable -> ErrorLogger.report("loadUserInfo", throwable)));
    }

    void onUserInfoLoaded(ResponseInfo info) {
        // Only a "200" response updates the view; other codes are dropped silently.
        if (TextUtils.equals(info.getCode(), "200")) {
            view.showUserInfo((UserInfo) info.getObject());
        }
    }

    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    private String orEmpty(String value) {
        // Maps null to "" so RequestBody.create gets a string to encode.
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
