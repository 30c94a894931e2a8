package unnamed;

import com.velronia.chat.bean.UserInfo;

import java.util.List;

/**
 * Contracts of the user lists: View and Presenter serve the like list (ZanListActivity with
 * SearchPresenter).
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
}
