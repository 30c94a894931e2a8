package unnamed;

import com.velronia.chat.bean.UserInfo;

import java.util.List;

/**
 * The like list of one post: ZanListActivity is the view, ZanListPresenter the presenter.
 */
public interface ZanListContract {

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
