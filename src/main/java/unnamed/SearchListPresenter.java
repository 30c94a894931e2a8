/*
 * Pages through user search results, 10 per request. setKeyword stores the term; refresh resets
 * page to 0 and loadMore increases it, and each one searches only when the keyword is non-empty.
 * onListLoaded replaces the shown list for page 0 and appends to it otherwise.
 */
package unnamed;

import android.app.Activity;

import com.velronia.chat.bean.ResponseListInfo;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchListPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Zero-based page number sent with the page size 10: for example, refresh followed by two
     * loadMore calls requests page 2.
     */
    int page = 0;
    String keyword = "";

    public SearchListPresenter(SearchContract.View view, Activity activity) {
        super();
        attachView(view, activity);
    }

    public void search(String key) {

        addSubscription(ApiManager.getInstance()
                .createService(UserRelationApi.class)
                .searchHotUsers(UserManager.getUserInfo(activity).getUserId(),
                        UserManager.getUserInfo(activity).getAccessToken(),
                        key, page, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SearchListResponseAction.create(this), SearchListErrorAction.create(this)));
    }

    void onListLoaded(ResponseListInfo list) {
        if (list != null) {
            // Uses the page value when the reply arrives, not when the request was made.
            if (page == 0) {
                view.showList(list.getObject());
            } else {
                view.appendList(list.getObject());
            }
        }
    }

    void onListError(Throwable throwable) {
        // Stops the refresh indicator and logs the error; the list stays as it was.
        view.stopRefresh();
        Logger.d(getClass(), throwable.getMessage());
    }

    @Override
    public void refresh() {
        page = 0;
        if (keyword == null || keyword.equals("")) {
        } else {
            search(keyword);
        }

    }

    @Override
    public void loadMore() {
        // Increases even when the keyword is empty and no request is made.
        page++;

        if (keyword == null || keyword.equals("")) {
        } else {
            search(keyword);
        }
    }

    @Override
    public void setKeyword(String key) {
        this.keyword = key;
    }
}
