package unnamed;

/**
 * Splash页的契约. The activity names its sides SplashView/SplashPresenter, the presenter names them
 * View/Presenter: each pair is one type.
 */
public interface SplashContract {

    interface SplashView extends View {
        void showWelcomeBackground();

        @Override
        default void showSplash() {
            showWelcomeBackground();
        }
    }

    interface View extends BaseView {
        void showToast(String msg);

        void showSplash();
    }

    interface SplashPresenter {
        void start();
    }

    interface Presenter extends SplashPresenter {
    }
}
