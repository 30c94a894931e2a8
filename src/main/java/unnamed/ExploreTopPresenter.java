/*
 * Loads a paged list of explore users, ten per page, as soon as it is constructed, and shows the
 * result on the view. loadNextPage and refresh first set the shared page counter and then call
 * loadUsers. The two callback classes send each response or error back to showUsers or showError
 * on the main thread.
 */
package unnamed;

import android.app.Activity;

import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExploreTopPresenter extends BasePresenter<UserListContract.UserListView>
    implements UserListContract.UserListActions {
  /**
   * Zero-based page index sent with each request; only page 0 replaces and sorts the list.
   */
  int page = 0;

  public ExploreTopPresenter(UserListContract.UserListView view, Activity activity) {
    attachView(view, activity);
    loadUsers();
  }

  @Override
  public void loadUsers() {
    UserInfo userInfo = UserPrefs.getUserInfo(activity);
    ExploreApi service = RetrofitClient.getInstance().createService(ExploreApi.class);

    addSubscription(service.getExploreTop(userInfo.getUserId(), userInfo.getAccessToken(), page, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(UserListSuccessCallback.of(this), UserListErrorCallback.of(this)));
  }

  void showUsers(ResponseListInfo responseListInfo) {
    // An empty page shows nothing and leaves page unchanged.
    if (!responseListInfo.getObject().isEmpty()) {
      if (page == 0) {
        List<UserInfo> userInfo = responseListInfo.getObject();
        // Users with a top level move to the front. Collections.sort is stable, so each group
        // keeps the order the server returned.
        Collections.sort(userInfo, UserTopLevelComparator.getInstance());
        view.setUsers(userInfo);
      } else {
        view.addUsers(responseListInfo.getObject());
      }
    }
  }

  void showError(Throwable error) {
    // A failed next page is stepped back, so the next loadNextPage asks for it again.
    if (page > 0) {
      page -= 1;
    }
    view.showLoadError();
    Logger.d(getClass(), error.getMessage());
  }

  @Override
  public void loadNextPage() {
    page += 1;
    loadUsers();
  }

  @Override
  public void refresh() {
    page = 0;
    loadUsers();
  }
}
