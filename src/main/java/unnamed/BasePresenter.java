package unnamed;

import android.app.Activity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the view and its activity, and the rx subscriptions that are
 * released when the presenter is detached.
 */
public abstract class BasePresenter<V> {

    protected V view;
    protected Activity activity;
    protected Activity context;
    private CompositeSubscription subscriptions;

    public BasePresenter() {
    }

    public void attach(V view, Activity activity) {
        this.view = view;
        this.activity = activity;
        this.context = activity;
    }

    public void attachView(V view, Activity activity) {
        attach(view, activity);
    }

    protected void addSubscription(Subscription subscription) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    /** Called by the owning screen when it is destroyed; runs detachView and detach. */
    public void onDestroy() {
        detachView();
    }

    public void detachView() {
        detach();
    }

    public void detach() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }
}
