/*
 * Pairs a blacklist view with a presenter that loads, pages and refreshes the list. The view's
 * default methods setList, addList and onLoadFailed only forward to showList, appendList and
 * showError, so an implementer need only supply those three plus the loading pair from BaseView.
 */
package unnamed;

import com.velronia.chat.bean.UserInfo;

import java.util.List;

/**
 * 黑名单
 */
public interface BlackListContract {

    interface View extends BaseView {
        void showMessage(String message);

        void showList(List<UserInfo> list);

        void appendList(List<UserInfo> list);

        void showError();

        default void setList(List<UserInfo> list) {
            showList(list);
        }

        default void addList(List<UserInfo> list) {
            appendList(list);
        }

        default void onLoadFailed() {
            showError();
        }
    }

    interface Presenter {
        void loadBlackList();

        void loadNextPage();

        void refreshList();
    }
}
