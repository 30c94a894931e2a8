package unnamed;

import com.velronia.chat.bean.UserInfo;

import java.util.List;

/**
 * User lists: the contacts tabs (TabsFragment with UserListPresenter) and the discover grid
 * (FindFragment with ExploreTopPresenter). Both presenters fill the same kind of view.
 */
public interface UserListContract {

    interface UserListView extends BaseView {
        void showMessage(String msg);

        void showUsers(List<UserInfo> users);

        void appendUsers(List<UserInfo> users);

        void showError();

        default void showList(List<UserInfo> users) {
            showUsers(users);
        }

        default void appendList(List<UserInfo> users) {
            appendUsers(users);
        }

        default void stopLoading() {
            showError();
        }

        default void setUsers(List<UserInfo> users) {
            showUsers(users);
        }

        default void addUsers(List<UserInfo> users) {
            appendUsers(users);
        }

        default void showLoadError() {
            showError();
        }
    }

    /** The discover grid: page 0 on refresh, the next page on load-more. */
    interface UserListActions {
        void loadUsers();

        void loadNextPage();

        void refresh();

        default void loadData() {
            refresh();
        }

        default void loadMore() {
            loadNextPage();
        }
    }

    /** The contacts tabs: 0 friends, 1 follows, 2 fans. */
    interface UserListPresenterContract {
        void loadFocusList(String userId, String accessToken, String scanUserId, int start, int pageCount);

        void loadFansList(String userId, String accessToken, String scanUserId, int start, int pageCount);

        void loadFriendList(String userId, String accessToken, String scanUserId, int start, int pageCount);

        void loadNextPage();

        void setListType(int type);

        default void loadUsers(int type) {
            setListType(type);
        }

        default void loadMore() {
            loadNextPage();
        }
    }
}
