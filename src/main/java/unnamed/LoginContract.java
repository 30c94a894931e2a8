/*
 * Declares the login screen's view, which shows a background image by URL, and its presenter,
 * which authorizes with a chosen share platform and loads that background.
 */
package unnamed;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录页的契约: background image and third-party sign-in.
 */
public interface LoginContract {

    interface LoginView extends BaseView {
        void showLoginBackground(String url);
    }

    interface LoginPresenter {
        void authorize(SHARE_MEDIA platform);

        void loadLoginBackground();
    }
}
