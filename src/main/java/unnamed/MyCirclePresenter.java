/*
 * Shows the signed-in user's own friend-circle posts in pages of 10 and can delete all of them.
 * The constructor attaches the view, requests page 0 and then registers with EventBus, and detach
 * unregisters. The page value at reply time decides whether results replace or extend the view's
 * messages. Clearing all messages reloads from page 0 on success, and a start_animate event
 * applies the open and close animations to the activity transition.
 */
package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.app.Activity;

import com.velronia.chat.R;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的朋友圈列表Presenter
 */
public class MyCirclePresenter extends BasePresenter<MyCircleContract.View>
        implements MyCircleContract.Presenter{
    /**
     * Zero-based page. onCirclesLoaded reads it when the response arrives, so a change between
     * request and reply changes whether results replace or append.
     */
    int page;

    public MyCirclePresenter(MyCircleContract.View view, Activity context){
        attach(view, context);
        loadCircles();
        EventBus.getDefault().register(this);
    }

    @Override
    public void detach(){
        super.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadCircles(){
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .getAllMessages(AppConfig.getUserId(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CirclesPageAction.create(this), CirclesLoadErrorAction.create(this)));
    }

    void onCirclesLoaded(ResponseListInfo info){
        if(page == 0){
            view.showMessages(info.getObject());
        }else{
            view.showMoreMessages(info.getObject());
        }
    }

    void onCirclesLoadError(Throwable throwable){
        view.showError();
        Logger.d(getClass(), throwable.getMessage());
    }

    @Subscriber(tag = "start_animate")
    public void startAnimate(String s){
        // Android applies overridePendingTransition only to a transition started or finished just
        // before, so this must run right after that call.
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void loadNextPage(){
        page++;
        loadCircles();
    }

    @Override
    public void refreshCircles(){
        page = 0;
        loadCircles();
    }

    @Override
    public void clearMessages(){
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .deleteAllMessages(AppConfig.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CircleActionAction.create(this), CircleActionErrorAction.create(this)));
    }

    void onCircleAction(ResponseInfo info){
        refreshCircles();
    }

    void onCircleActionError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }
}
