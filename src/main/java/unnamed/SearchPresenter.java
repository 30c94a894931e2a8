package unnamed;

import android.app.Activity;

import com.velronia.chat.bean.ResponseListInfo;

import org.simple.eventbus.EventBus;

/**
 * 搜索Presenter.
 */
public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    int page;
    String keyword;

    /**
     * Registers with EventBus before attaching and searching at once; detach must run to
     * unregister it.
     */
    public SearchPresenter(SearchContract.View view, Activity activity, String word) {
        EventBus.getDefault().register(this);
        keyword = word;
        attach(view, activity);
        // Runs after attach, so the view passed in is attached before the first search starts.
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
                .d(cuk.e())
                .a(cie.a())
                .b(SearchSuccessCallback.create(this), SearchErrorCallback.create(this)));
    }

    void onSearchResult(ResponseListInfo response) {
        // Page 0 replaces the results; higher pages append to them.
        if (page == 0) view.showResults(response.getObject());
        else view.appendResults(response.getObject());
    }

    void onSearchError(Throwable throwable) {
        view.stopRefreshing();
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
