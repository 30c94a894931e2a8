/*
 * Drives a paged list of circle posts, either the followed feed or the recommended one, fetching
 * ten entries per page on an IO thread and delivering them on the main thread. The circles list
 * mirrors what the view shows: page 0 replaces it and later pages append to it. EventBus tags and
 * NIM custom notifications trigger refreshes or the unread header, and detachView undoes both
 * registrations.
 */
package unnamed;

import rx.android.schedulers.AndroidSchedulers;

import com.velronia.chat.R;
import rx.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.ui.activity.CircleDetailActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CirclePresenter extends BasePresenter<CircleContract.CircleView> implements CircleContract.FeedPresenter {

    /**
     * Kept in a field so that detachView passes the same observer instance the constructor
     * registered; a fresh method reference there would be a different object.
     */
    private Observer<CustomNotification> notificationObserver = this::onCustomNotification;

    /**
     * Zero-based page number sent with each request; onRefresh resets it and onLoadMore increments
     * it.
     */
    private int pageIndex;
    private List<CircleInfo> circles;
    private int listType;

    public CirclePresenter(CircleContract.CircleView view, Activity context, int listType) {
        // The list must exist before reloadList, whose callback fills it, and attachView comes
        // first because the load callbacks use view and context.
        circles = new ArrayList<>();
        this.listType = listType;
        attachView(view, context);
        reloadList();
        EventBus.getDefault().register(this);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, true);
        // Starts each presenter with an empty follow set in the user prefs; onRefresh clears it
        // again.
        UserPrefs.saveFollowSet(context, new HashSet<>());
    }

    @Override
    public void detachView() {
        super.detachView();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(notificationObserver, false);
    }

    @Override
    public void onLoadMore() {
        // From page 0 this asks for page 1, whose entries are appended rather than replacing the
        // list.
        pageIndex++;
        reloadList();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        reloadList();
        UserPrefs.saveFollowSet(context, new HashSet<>());
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        // position indexes circles, which is kept in step with what showCircles and appendCircles
        // received.
        intent.putExtra("details_info", circles.get(position));
        BaseActivity.startActivity(context, intent);
    }

    @Override
    public void showUnreadHint() {
        List<String> set = UserPrefs.getMessageSet(context);
        // Only the followed list shows the header. An empty message set leaves the header
        // untouched, and the last stored entry supplies the icon.
        if (!set.isEmpty() && listType == 0) {
            view.showUnreadCount(set.size());
            view.showHeaderIcon(set.get(set.size() - 1));
            view.showHeader();
        }
    }

    // list type 0 shows the followed circles, any other the recommended ones
    private void reloadList() {
        if (listType == 0) {
            loadFollow(pageIndex);
        } else {
            loadRecommend(pageIndex);
        }
    }

    //--------------------------Event Bus--------------------------------------

    @Subscriber(tag = "refreshCircle")
    public void publishRefresh(String tag) {
        // Any post with this tag acts like a pull-to-refresh: page 0 reloads and the follow set is
        // emptied.
        onRefresh();
    }

    @Subscriber(tag = "remove_head")
    public void removeHead(String tag) {
        view.hideHeader();
    }

    @Subscriber(tag = "start_animate")
    public void startAnimate(String tag) {
        // overridePendingTransition only affects a transition started or finished around this
        // call.
        context.overridePendingTransition(R.anim.activity_anim_slide_in_bottom, R.anim.activity_anim_slide_out_top);
    }

    //-------------------------Recommend----------------------------------------

    private void loadRecommend(int index) {
        addSubscription(RetrofitClient.getInstance().createService(FriendCircleApi.class)
                                      .getRecommendCircle(AppConfig.getUserId(), index, 10)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(responseInfo -> onRecommendLoaded(index, responseInfo), throwable -> {
                                          // Failures are only reported under this tag; the list is
                                          // left as it was.
                                          ErrorReporter.report("loadRecommendData", throwable);
                                      }));
    }

    @SuppressWarnings("Duplicates")
    void onRecommendLoaded(int index, ResponseListInfo responseInfo) {
        // Any code other than "200" is ignored, so the view keeps its current items.
        if (TextUtils.equals(responseInfo.getCode(), "200")) {
            List<CircleInfo> data = responseInfo.getObject();
            // index is the page captured when the request was made, so a first-page response
            // clears old entries even if pageIndex has moved on since.
            if (index == 0) {
                circles.clear();
                circles.addAll(data);
                view.showCircles(circles);
            } else {
                circles.addAll(data);
                view.appendCircles(data);
            }
        }
    }

    //--------------------------Follow----------------------------------

    private void loadFollow(int index) {
        addSubscription(RetrofitClient.getInstance().createService(FriendCircleApi.class)
                                      .getFriendCircle(AppConfig.getUserId(), index, 10)
                                      .subscribeOn(Schedulers.io())
                                      .observeOn(AndroidSchedulers.mainThread())
                                      .subscribe(responseInfo -> onFollowLoaded(index, responseInfo), throwable -> {
                                          ErrorReporter.report("loadFollowData", throwable);
                                      }));
    }

    @SuppressWarnings("Duplicates")
    void onFollowLoaded(int index, ResponseListInfo responseInfo) {
        // Same handling as onRecommendLoaded, for the followed feed.
        if (TextUtils.equals(responseInfo.getCode(), "200")) {
            List<CircleInfo> data = responseInfo.getObject();
            if (index == 0) {
                circles.clear();
                circles.addAll(data);
                view.showCircles(circles);
            } else {
                circles.addAll(data);
                view.appendCircles(data);
            }
        }
    }

    //------------------------Custom Notification-------------------------------------

    void onCustomNotification(CustomNotification notification) {
        // Runs for each incoming custom notification but reads the stored message set, not the
        // notification, so the header reflects whatever the prefs held at that moment.
        List<String> set = UserPrefs.getMessageSet(context);
        if (!set.isEmpty() && listType == 0) {
            view.showHeader();
            view.showHeaderIcon(set.get(set.size() - 1));
            view.showUnreadCount(set.size());
        }
    }

}
