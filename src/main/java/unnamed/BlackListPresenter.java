/*
 * Loads the signed-in user's blacklist in pages of 10 and removes entries on request. The
 * constructor registers with EventBus, attaches the view and requests page 0, and detach undoes
 * the registration. A remove_black_list event sends updateBlacklist for that user, and a
 * successful reply reloads from page 0. The page value at reply time decides whether the view's
 * list is replaced (page 0) or appended to.
 */
package unnamed;

import android.app.Activity;

import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.bean.UserInfo;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 黑名单Presenter
 */
public class BlackListPresenter extends BasePresenter<BlackListContract.View>
        implements BlackListContract.Presenter{
    /**
     * Zero-based page index shared by loadBlackList, onListLoaded, loadNextPage and refreshList.
     * onListLoaded reads it again when the response arrives, not when the request was made.
     */
    int page;

    public BlackListPresenter(BlackListContract.View view, Activity context){
        EventBus.getDefault().register(this);
        attach(view, context);

        loadBlackList();
    }

    @Override
    public void detach(){
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    @Subscriber(tag = "remove_black_list")
    public void removeBlackList(UserInfo info){
        // The current user's id and token are read from UserPrefs through AppContext, and the
        // chosen user's id is sent with them. Success reaches onRemoveSuccess, and errors are only
        // logged.
        addSubscription(RetrofitClient.getInstance()
                .createService(UserSettingsApi.class)
                .updateBlacklist(UserPrefs.getUserInfo(AppContext.getContext()).getUserId(),
                        UserPrefs.getUserInfo(AppContext.getContext()).getAccessToken(),
                        info.getUserId(),1,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlackListRefreshAction.create(this), BlackListRemoveErrorAction.create(this)));
    }

    void onRemoveSuccess(ResponseInfo info){
        refreshList();
    }

    void onRemoveError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }

    @Override
    public void loadBlackList(){
        addSubscription(RetrofitClient.getInstance()
                .createService(UserSettingsApi.class)
                .getBlackUsers(UserPrefs.getUserInfo(context).getUserId(),
                        UserPrefs.getUserInfo(context).getAccessToken(),
                        UserPrefs.getUserInfo(context).getUserId(),
                        page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BlackListPageAction.create(this), BlackListLoadErrorAction.create(this)));
    }

    void onListLoaded(ResponseListInfo info){
        if(page == 0){
            view.setList(info.getObject());
        }else{
            view.addList(info.getObject());
        }
    }

    void onListError(Throwable throwable){
        view.onLoadFailed();
        Logger.d(getClass(), throwable.getMessage());
    }

    @Override
    public void loadNextPage(){
        // page is raised before the request, so onListLoaded sees a value above 0 and appends. A
        // failed load leaves page advanced.
        page++;
        loadBlackList();
    }

    @Override
    public void refreshList(){
        page = 0;
        loadBlackList();
    }
}
