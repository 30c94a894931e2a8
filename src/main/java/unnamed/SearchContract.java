package unnamed;

import com.velronia.chat.bean.UserInfo;

import java.util.List;

/**
 * Contracts of the user lists: View and Presenter serve the like list (ZanListActivity with
 * SearchPresenter); SearchContractView and SearchPresenter the user search.
 */
public interface SearchContract {

    interface View {
        void showUsers(List<UserInfo> users);

        void appendUsers(List<UserInfo> users);

        void stopLoading();

        void showLoading();

        void hideLoading();

        void showMessage(String message);
    }

    interface Presenter {
        void search(String word);

        void nextPage();

        void refresh();
    }

    /** The user search screen (SearchActivity with SearchListPresenter). */
    interface SearchContractView extends BaseView {
        void showToast(String msg);

        void showUsers(List<UserInfo> users);

        void appendUsers(List<UserInfo> users);

        void showLoadError();

        default void showList(List<UserInfo> users) {
            showUsers(users);
        }

        default void appendList(List<UserInfo> users) {
            appendUsers(users);
        }

        default void stopRefresh() {
            showLoadError();
        }
    }

    interface SearchPresenter {
        void refresh();

        void loadMore();

        void setKeyword(String keyword);
    }
}
