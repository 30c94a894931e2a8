/*
 * Declares the circle message list's view and presenter. showMessages hands over a whole list and
 * showMoreMessages a following page. The presenter loads, pages, refreshes and clears the
 * messages.
 */
package unnamed;

import com.velronia.chat.bean.FriendCircleMessages;

import java.util.List;

/**
 * Contract of the circle message list (CircleMessageListActivity with MyCirclePresenter).
 */
public interface MyCircleContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showMessages(List<FriendCircleMessages> list);

        void showMoreMessages(List<FriendCircleMessages> list);

        void showError();
    }

    interface Presenter {
        void loadCircles();

        void loadNextPage();

        void refreshCircles();

        void clearMessages();
    }
}
