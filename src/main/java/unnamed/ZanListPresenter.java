/*
 * Loads a paged user list for a keyword. The constructor registers with the default EventBus,
 * stores the keyword, attaches the view and runs the first search, and detach unregisters. Each
 * search asks for 10 users on the current page. onSearchResult replaces the list on page 0 and
 * appends on later pages, while errors only stop loading and log.
 */
package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.app.Activity;

import com.velronia.chat.bean.ResponseListInfo;

import org.simple.eventbus.EventBus;

/**
 * 点赞列表Presenter.
 */
public class ZanListPresenter extends BasePresenter<ZanListContract.View> implements ZanListContract.Presenter {
    /**
     * Zero-based page index, read both when a request is built and when its reply arrives.
     * nextPage increments it and refresh resets it to 0.
     */
    int page;
    String keyword;

    public ZanListPresenter(ZanListContract.View view, Activity activity, String word) {
        // Registered before the first search. detach must run to unregister, or EventBus keeps
        // this presenter as a subscriber.
        EventBus.getDefault().register(this);
        keyword = word;
        attach(view, activity);
        search(keyword);
    }

    @Override
    public void detach() {
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void search(String word) {
        keyword = word;
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .getZanUsers(keyword, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZanListSuccessCallback.create(this), ZanListErrorCallback.create(this)));
    }

    void onSearchResult(ResponseListInfo response) {
        if (page == 0) view.showUsers(response.getObject());
        else view.appendUsers(response.getObject());
    }

    void onSearchError(Throwable throwable) {
        // A failed request only stops the loading indicator and logs the message; page keeps its
        // current value.
        view.stopLoading();
        Logger.error(getClass(), throwable.getMessage());
    }

    @Override
    public void nextPage() {
        page++;
        search(keyword);
    }

    @Override
    public void refresh() {
        page = 0;
        search(keyword);
    }
}
