/*
 * Loads one of three paged user lists into the view, ten entries per request. loadData reads the
 * saved user from UserPrefs and sends the request for the current listType, with page as the start
 * value. An answer with start 0 replaces the shown list, and later answers are appended. page is
 * shared by all three lists: setListType resets it to 0, loadNextPage advances it, and a failed
 * request steps it back. The constructor only records the type, so nothing loads until one of
 * those methods runs.
 */
package unnamed;

import android.app.Activity;

import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * listType 0 loads the friend list, 1 the follow list and 2 the fans list. Any other value loads
 * nothing.
 */
public class UserListPresenter extends BasePresenter<UserListContract.UserListView> implements UserListContract.UserListPresenterContract {

    /**
     * Set in the constructor and by setListType; read by loadData on every request.
     */
    int listType = 0;
    /**
     * Sent as the start argument; 0 marks the first page, whose answer replaces the list.
     */
    int page = 0;
    public UserListPresenter(UserListContract.UserListView view, Activity activity,int type) {
        listType = type;
        attachView(view,activity);
    }

    @Override
    public void loadFocusList(String userId,
                              String accessToken,
                              String scanUserId,
                              int start,
                              int listPageSize) {
        // A new service is created for each request.
        addSubscription(RetrofitClient.getInstance().createService(UserListApi.class)
                .getFocusList(userId, accessToken, scanUserId, start, listPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            onFocusLoaded(start,res);
                        },
                        error -> {
                            onFocusError(error);
                        }
                )
        );
    }

    void onFocusLoaded(int startIndex,ResponseListInfo res){
        // Uses the start this request was made with, not the current page, so a late answer is
        // still replaced or appended according to what it asked for.
        if (startIndex == 0){
            view.showList(res.getObject());
        }else{
            view.appendList(res.getObject());
        }
    }

    void onFocusError(Throwable error){
        // A failed next page is stepped back, so the next loadNextPage asks for it again.
        if (page > 0) {
            page --;
        }
        // stopLoading is only called on errors; success goes through showList or appendList.
        view.stopLoading();

        Logger.d(getClass(),error.getMessage());
    }

    @Override
    public void loadFansList(String userId,
                             String accessToken,
                             String scanUserId,
                             int start,
                             int listPageSize) {
        addSubscription(RetrofitClient.getInstance().createService(UserListApi.class)
                .getFanList(userId, accessToken, scanUserId, start, listPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            onFansLoaded(start,res);
                        },
                        error -> {
                            onFansError(error);
                        }
                )
        );
    }

    void onFansLoaded(int startIndex, ResponseListInfo res){
        if (startIndex == 0){
            view.showList(res.getObject());
        }else{
            view.appendList(res.getObject());
        }
    }

    void onFansError(Throwable error){
        // A failed next page is stepped back, so the next loadNextPage asks for it again.
        if (page > 0) {
            page --;
        }
        view.stopLoading();

        Logger.d(getClass(),error.getMessage());
    }

    @Override
    public void loadFriendList(String userId,
                              String accessToken,
                              String scanUserId,
                              int start,
                              int listPageSize) {
        // The friend list is loaded through getFriendsAll, which takes no scanUserId, so that
        // argument is not sent.
        addSubscription(RetrofitClient.getInstance().createService(UserListApi.class)
                .getFriendsAll(userId, accessToken, start, listPageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            onFriendsLoaded(start,res);
                        },
                        error -> {
                            onFriendsError(error);
                        }
                )
        );
    }

    void onFriendsLoaded(int startIndex, ResponseListInfo res){
        if (startIndex == 0){
            view.showList(res.getObject());
        }else{
            view.appendList(res.getObject());
        }
    }

    void onFriendsError(Throwable error){
        // A failed next page is stepped back, so the next loadNextPage asks for it again.
        if (page > 0) {
            page --;
        }
        view.stopLoading();

        Logger.d(getClass(),error.getMessage());
    }

    @Override
    public void loadNextPage() {
        // The counter advances before the request; a failed page steps it back.
        page ++;
        // For example, page 2 becomes 3 and start 3 is sent; if that request fails, page returns
        // to 2.
        loadData();
    }

    @Override
    public void setListType(int type) {
        listType = type;
        // Back to 0 so the new list's first answer replaces the old entries instead of being
        // appended.
        page = 0;
        loadData();
    }

    public void loadData(){
        // When nothing is stored this is a fresh UserInfo, so the request carries whatever ids
        // that empty object holds.
        UserInfo userInfo = UserPrefs.getUserInfo(context);
        // The user's own id is passed as both userId and scanUserId; the friend request drops the
        // latter.
        if (listType == 0) {
            // 获取好友列表
            loadFriendList(userInfo.getUserId(), userInfo.getAccessToken(), userInfo.getUserId(), page, 10);
        } else if (listType == 1) {
            // 获取关注列表
            loadFocusList(userInfo.getUserId(), userInfo.getAccessToken(), userInfo.getUserId(), page, 10);
        } else if (listType == 2) {
            // 获取粉丝列表
            loadFansList(userInfo.getUserId(), userInfo.getAccessToken(), userInfo.getUserId(), page, 10);
        }
    }

}
