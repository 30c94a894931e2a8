/*
 * Drives the splash screen. The constructor attaches the view and activity and calls start, which
 * shows the splash and arms a 2200 ms timer. Through SplashTimerCallback, the timer's tick reaches
 * navigateNext on the main thread. navigateNext opens MainActivity when stored user info exists
 * and LoginActivity otherwise, then starts a one-second timer whose SplashFinishCallback finishes
 * the splash activity. An error in either timer is only logged, and navigation does not happen.
 */
package unnamed;

import android.app.Activity;

import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.ui.activity.LoginActivity;
import com.velronia.chat.ui.activity.MainActivity;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Splash页的presenter.
 */
public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    private static final int SPLASH_DELAY_MS = 2200;

    public SplashPresenter(SplashContract.View view, Activity activity) {
        attach(view, activity);
        start();
    }

    @Override
    public void start() {
        view.showSplash();
        scheduleSplashTimer();
    }

    private void scheduleSplashTimer() {
        // The delay timer is registered through addSubscription. Its tick goes to
        // onSplashTimerTick and its error to onSplashTimerError, both delivered on the main
        // thread.
        addSubscription(Observable
                .timer(SPLASH_DELAY_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SplashTimerCallback.create(this), SplashTimerErrorCallback.create(this)));
    }

    void onSplashTimerTick(Long ignored) {
        navigateNext();
    }

    void onSplashTimerError(Throwable throwable) {
        Logger.error(getClass(), throwable.getMessage());
    }

    /**
     * 跳转到下一页.
     */
    private void navigateNext() {
        // Either branch leaves the splash open for about one more second, so the next screen can
        // come up before finishSplash closes this activity.
        if (UserInfoHelper.hasUserInfo(activity))
            BaseActivity.startActivity(activity, MainActivity.class);
        else
            BaseActivity.startActivity(activity, LoginActivity.class);

        // 一秒后关闭Splash页.
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SplashFinishCallback.create(this), SplashFinishErrorCallback.create(this));
    }

    void finishSplash(Long ignored) {
        activity.finish();
    }

    void onNavigateError(Throwable throwable) {
        Logger.error(getClass(), throwable.getMessage());
    }
}
