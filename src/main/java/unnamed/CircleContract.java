/*
 * The feed view has a replace and append pair for paging, plus header and unread-count hooks; the
 * personal view has the same pair plus the user's profile and background. FeedPresenter pages,
 * refreshes and opens items by position; PersonalPresenter looks a user up by id, pages, opens a
 * post by position and uploads a background from a file path.
 */
package unnamed;

import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.UserInfo;

import java.util.List;

/**
 * Contract of the circle feeds (CircleTabFragment with CirclePresenter) and of one user's circle
 * (PersonalCircleActivity with PersonalCirclePresenter).
 */
public interface CircleContract {

    interface CircleView {
        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showCircles(List<CircleInfo> infos);

        void appendCircles(List<CircleInfo> infos);

        void showHeader();

        void hideHeader();

        void showHeaderIcon(String url);

        void showUnreadCount(int count);
    }

    interface FeedPresenter {
        void onLoadMore();

        void onRefresh();

        void onItemClick(int position);

        void showUnreadHint();
    }

    interface PersonalView {
        void showCircles(List<CircleInfo> circles);

        void appendCircles(List<CircleInfo> circles);

        void showUserInfo(UserInfo userInfo);

        void showBackground(String background);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);
    }

    interface PersonalPresenter {
        void search(String userId);

        void loadMore();

        void refresh();

        void openCircleDetail(int position);

        void uploadBackground(String filePath);
    }
}
