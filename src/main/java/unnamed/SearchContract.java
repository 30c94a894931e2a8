/*
 * Defines both sides of user search: the presenter handles refresh, load-more and the keyword, and
 * the view gets a full list, an appended page or a load error.
 */
package unnamed;

import com.velronia.chat.bean.UserInfo;

import java.util.List;

/**
 * The user search screen: SearchActivity is the view, SearchListPresenter the presenter.
 */
public interface SearchContract {

    interface View extends BaseView {
        void showToast(String msg);

        void showUsers(List<UserInfo> users);

        void appendUsers(List<UserInfo> users);

        void showLoadError();

        /**
         * Routes to showUsers, so an implementer only writes the abstract methods and callers may
         * use either name.
         */
        default void showList(List<UserInfo> users) {
            showUsers(users);
        }

        default void appendList(List<UserInfo> users) {
            appendUsers(users);
        }

        /**
         * Ending a refresh is reported as a load error here; a view needing a separate stop signal
         * has to override this.
         */
        default void stopRefresh() {
            showLoadError();
        }
    }

    interface Presenter {
        void refresh();

        void loadMore();

        void setKeyword(String keyword);
    }
}
