/*
 * The view side receives results: first and further comment pages, a refresh error, the comment
 * box visibility, and success of delete, like, report and comment, plus toasts. The presenter side
 * takes user actions, several by comment position, and loads, pages and refreshes comments for a
 * post.
 */
package unnamed;

import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.CommentsInfo;

import java.util.List;

/**
 * Contract of the post detail screen (CircleDetailActivity with CircleCommentPresenter).
 */
public interface CircleCommentContract {

    interface View {
        void onCommentsLoaded(List<CommentsInfo> comments);

        void onMoreComments(List<CommentsInfo> comments);

        void onRefreshError();

        void setCommentVisibility(int visibility);

        void onDeleteSuccess();

        void onZanAdded();

        void onReportSuccess();

        void onCommentSuccess(String comment);

        void showToast(String msg);
    }

    interface Presenter {
        void loadCircle(CircleInfo info);

        void loadNextPage();

        void refreshComments();

        void sendComment(String content);

        void sendReply(String content);

        void zanCircle();

        void onInputSubmit(String s);

        void resetReplyMode();

        void onCommentClick(int position);

        void deleteComment(int position);

        String getNickName(int position);

        /**
         * Fully qualified because the nested View interface hides android.view.View inside this
         * contract.
         */
        void openPhotos(android.view.View view);

        boolean canDelete(int position);

        void reportCircle();

        void deleteCircle();
    }
}
