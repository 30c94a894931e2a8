/*
 * Drives the detail screen of a friend-circle post: paged comments, new comments and replies,
 * likes, deleting comments and the post, viewing photos and reporting. loadCircle stores the post
 * and requests a page of 10 comments. onCommentsLoaded keeps the comments list in step with what
 * the view shows, and later clicks and deletes index into that list. replyMode and comment decide
 * whether submitted text is sent as a comment or as a reply. A sent comment or reply re-fetches
 * from page 0, while a deleted comment is removed locally.
 */
package unnamed;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.CommentsInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.ResponseListInfo;
import com.velronia.chat.ui.activity.DragPhotoActivity;
import com.velronia.chat.ui.activity.ReportActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 朋友圈详情+评论Presenter
 */
public class CircleCommentPresenter extends BasePresenter<CircleCommentContract.View>
        implements CircleCommentContract.Presenter{
    /**
     * 0 sends submitted input as a new comment, and any other value sends a reply to comment.
     * onCommentClick sets it to 1 and resetReplyMode sets it back to 0.
     */
    private int replyMode;
    /**
     * Zero-based comment page. onCommentsLoaded reads it again when the response arrives.
     */
    private int page;
    /**
     * Local copy of every loaded comment in display order, so positions passed from the view index
     * into it.
     */
    private List<CommentsInfo> comments = new ArrayList<>();
    /**
     * Set by loadCircle. sendComment, sendReply, zanCircle, deleteCircle, openPhotos and
     * reportCircle all read it, so loadCircle must run before them.
     */
    private CircleInfo circle;
    /**
     * The entry last selected by onCommentClick or deleteComment. sendReply, canDelete and
     * onCommentDeleted read it.
     */
    private CommentsInfo comment;
    private int position;

    public CircleCommentPresenter(CircleCommentContract.View view, Activity context){
        attach(view, context);
    }

    @Override
    public void loadCircle(CircleInfo info){
        circle = info;
        // page is not reset here, so a direct call fetches whatever page is current.
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .getCommentUsers(circle.getMessagesId(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentsPageAction.create(this), CommentsPageErrorAction.create(this)));
    }

    void onCommentsLoaded(ResponseListInfo info){
        // On page 0 the view gets the fresh list before the local copy is cleared. In both
        // branches the page is then appended to comments, which keeps view positions and list
        // indexes aligned.
        if(page == 0){
            view.onCommentsLoaded(info.getObject());
            comments.clear();
        }else{
            view.onMoreComments(info.getObject());
        }
        comments.addAll(info.getObject());
    }

    void onCommentsLoadError(Throwable throwable){
        view.onRefreshError();
        Logger.d(getClass(), throwable.getMessage());
    }

    @Override
    public void loadNextPage(){
        // Raised before the request, so a failed load leaves page advanced.
        page++;
        loadCircle(circle);
    }

    @Override
    public void refreshComments(){
        page = 0;
        loadCircle(circle);
    }

    @Override
    public void sendComment(String content){
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .commentCircle(circle.getMessagesId(), AppConfig.getUserId(),
                        circle.getUserId(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentSentAction.create(this), CommentSendErrorAction.create(this)));
    }

    void onCommentSent(ResponseInfo info){
        refreshComments();
    }

    void onCommentSendError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }

    @Override
    public void sendReply(String content){
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .replyComment(circle.getMessagesId(),
                        AppConfig.getUserId(), (comment.getType() == 0) ?
                                comment.getCommentUserId() : comment.getReplyUserId(),
                        circle.getUserId(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ReplySentAction.create(this), ReplySendErrorAction.create(this)));
    }

    void onReplySent(ResponseInfo info){
        refreshComments();
    }

    void onReplySendError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }

    @Override
    public void zanCircle(){
        // A post is liked once; there is no unlike.
        if (circle.isZaned()) {
            return;
        }
        // Responses do not come back to this presenter: success is ignored, and failure goes to
        // ErrorReporter.
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .postZanAction("zanFriendCircle1", circle.getMessagesId(),
                        circle.getUserId(), AppConfig.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZanSuccessAction.create(), ZanFailAction.create()));
        // The view is told of the like as soon as the request is subscribed, before any response
        // arrives.
        view.onZanAdded();
    }

    @Override
    public void onInputSubmit(String s){
        // Empty or null text only shows a toast, and nothing is sent.
        if (TextUtils.isEmpty(s)) {
            view.showToast(context.getResources().getString(R.string.prompt_empty));
        } else {
            // replyMode is not reset after sending, so later submits keep replying to the same
            // comment until resetReplyMode runs.
            if (replyMode == 0) {
                sendComment(s);
                view.setCommentVisibility(View.GONE);
            } else {
                sendReply(s);
                view.setCommentVisibility(View.GONE);
            }
        }
    }

    @Override
    public void resetReplyMode(){
        replyMode = 0;
    }

    @Override
    public void onCommentClick(int position){
        this.position = position;
        // comments.get throws IndexOutOfBoundsException for a position outside the loaded list.
        comment = comments.get(this.position);
        replyMode = 1;
    }

    @Override
    public void deleteComment(int position){
        this.position = position;
        comment = comments.get(this.position);
        // comment is kept so that onCommentDeleted removes this same entry when the delete
        // succeeds.
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .deleteReply(comment.getCommentId(), comment.getReplyId(),
                        comment.getMessagesId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentDeletedAction.create(this), CommentDeleteErrorAction.create(this)));
    }

    void onCommentDeleted(ResponseInfo info){
        // Removes the entry chosen in deleteComment by equals, then redraws from the local list
        // without re-fetching. page is left unchanged.
        comments.remove(comment);
        view.onCommentsLoaded(comments);
    }

    void onCommentDeleteError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }

    @Override
    public String getNickName(int position){
        this.position = position;
        return (comments.get(position).getType() == 0) ?
                comments.get(position).getCommentNickName() :
                comments.get(position).getReplyNickName();
    }

    @Override
    public void openPhotos(View view){
        Intent intent = new Intent(context, DragPhotoActivity.class);
        // The tapped view's on-screen left and top, its height and width, and the post's picture
        // URLs go to the photo screen. The 0, 0 transition turns off the window animation for this
        // launch.
        int[] p = new int[2];
        view.getLocationOnScreen(p);
        intent.putExtra("path", circle.getPicturesUrl());
        intent.putExtra("left", p[0]);
        intent.putExtra("top", p[1]);
        intent.putExtra("height", view.getHeight());
        intent.putExtra("width", view.getWidth());
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    @Override
    public boolean canDelete(int position){
        // Uses the entry last stored in comment. The result is true when the signed-in user's id
        // equals its comment user id or its reply user id, and TextUtils.equals treats two nulls
        // as equal.
        return TextUtils.equals(comment.getCommentUserId(), AppConfig.getUserId()) ||
                TextUtils.equals(comment.getReplyUserId(), AppConfig.getUserId());
    }

    @Override
    public void reportCircle(){
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("reportId",
                circle.getUserId());
        BaseActivity.launch(
                context, intent);
    }

    @Override
    public void deleteCircle(){
        addSubscription(RetrofitClient.getInstance()
                .createService(FriendCircleApi.class)
                .deleteCircle(AppConfig.getUserId(), circle.getMessagesId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CircleDeleteAction.create(this), CircleDeleteErrorAction.create(this)));
    }

    void onCircleDeleted(ResponseInfo info){
        // Only code 200 closes the screen and posts circle_refresh with tag refreshCircle. Any
        // other code does nothing.
        if(info.getCode().equals("200")){
            context.finish();
            EventBus.getDefault().post("circle_refresh", "refreshCircle");
        }
    }

    void onCircleDeleteError(Throwable throwable){
        Logger.d(getClass(), throwable.getMessage());
    }
}
