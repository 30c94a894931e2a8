/*
 * Binds one CircleInfo post to a list row: the avatar, nickname, time, text, picture, like count,
 * comments and follow button, plus every click handler on the row. bind first fills the plain
 * views, then calls bindFollowButton, bindPictures, bindComments, bindClickListeners and
 * bindZanClick in that order. Each listener captures the CircleInfo given to that bind call, so a
 * rebind replaces them all. A click either starts another activity and then posts "start_animate"
 * on EventBus, or sends a request through ApiManager that runs on the io scheduler and is observed
 * on the main thread. Follow state is kept in a Set stored through UserPrefs and shared by all
 * rows, while like state is written back into the CircleInfo and the adapter.
 */
package unnamed;

import com.cocosw.bottomsheet.BottomSheet;

import com.afollestad.materialdialogs.MaterialDialog;

import android.app.Activity;


import com.velronia.chat.R;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.CommentsInfo;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.ui.activity.CircleDetailActivity;
import com.velronia.chat.ui.activity.DragPhotoActivity;
import com.velronia.chat.ui.activity.FriendActivity;
import com.velronia.chat.ui.activity.PersonalCircleActivity;
import com.velronia.chat.ui.activity.ReportActivity;
import com.velronia.chat.ui.activity.ZanListActivity;
import com.velronia.chat.ui.view.ExpandableTextView;

import java.util.Set;

import org.simple.eventbus.EventBus;

public class CircleViewHolder extends BaseViewHolder<CircleInfo> {
    /**
     * Field initializers run after the superclass constructor returns, so these lookups search the
     * view that BaseViewHolder created from R.layout.adapter_circle.
     */
    public SimpleDraweeView avatar = (SimpleDraweeView) findViewById(R.id.circle_avatar);
    public SimpleDraweeView picture = (SimpleDraweeView) findViewById(R.id.circle_picture);
    public TextView nicknameText = (TextView) findViewById(R.id.nickname_text);
    public TextView timeText = (TextView) findViewById(R.id.time_text);
    public TextView viewAllCommentsText = (TextView) findViewById(R.id.viewAllComments_text);
    public TextView zanCountText = (TextView) findViewById(R.id.zanCount_text);
    public ImageView sexIcon = (ImageView) findViewById(R.id.sex_icon);
    public ImageView verifyIcon = (ImageView) findViewById(R.id.verify_icon);
    public ImageView moreIcon = (ImageView) findViewById(R.id.more_icon);
    public ImageView zanIcon = (ImageView) findViewById(R.id.zan_icon);
    public ImageView commentIcon = (ImageView) findViewById(R.id.comment_icon);
    public LinearLayout topLayout = (LinearLayout) findViewById(R.id.top_layout);
    public LinearLayout commentsLayout = (LinearLayout) findViewById(R.id.comments_layout);
    public ExpandableTextView contentText = (ExpandableTextView) findViewById(R.id.content_text);
    public TextView followButton = (TextView) findViewById(R.id.circle_friendship);

    /**
     * Each holder creates its own map, so only the positions bound through this holder share
     * expanded and collapsed state.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * A value of 1 is the only one that can show the follow button. Values 0 and 1 make the avatar
     * open the personal circle, and any other value opens the friend profile.
     */
    private int viewMode;

    public CircleViewHolder(ViewGroup parent, int viewMode) {
        super(parent, R.layout.adapter_circle);
        this.viewMode = viewMode;
    }

    @Override
    public void bind(CircleInfo info) {
        // Clears the text left from the previously bound post before the new one is set.
        contentText.setText("");
        zanIcon.setSelected(info.isZaned());

        // TextUtils.isEmpty is true for both null and "", so a post with no message text hides the
        // view.
        contentText.setVisibility(TextUtils.isEmpty(info.getMessages()) ? View.GONE : View.VISIBLE);
        // The adapter position is passed with the shared map so the view can look up, and keep,
        // the expanded state stored for this row.
        contentText.setText(info.getMessages(), expandedStates, getAdapterPosition());
        nicknameText.setText(info.getNickName());
        timeText.setText(TimeFormatter.format(info.getCreateDate()));
        // Zero counts hide the views, but their text is still set below so that a later increment
        // only needs to change visibility.
        zanCountText.setVisibility(info.getZanNum() == 0 ? View.GONE : View.VISIBLE);
        viewAllCommentsText.setVisibility(info.getCommentNum() == 0 ? View.GONE : View.VISIBLE);

        // The count fills %1$s in the template, so a zanNum of 3 puts "3" at the start of the
        // string.
        zanCountText.setText(String.format("%1$s\u6b21\u8d5e", info.getZanNum()));
        viewAllCommentsText.setText(String.format("\u67e5\u770b\u5168\u90e8%1$s\u6761\u8bc4\u8bba", info.getCommentNum()));
        // A null or empty URL sets a null URI, which clears the avatar a recycled row may still
        // show.
        if (!TextUtils.isEmpty(info.getIconUrl())){
            avatar.setImageURI(Uri.parse(info.getIconUrl()));
        } else {
            avatar.setImageURI((Uri) null);
        }

        // Only the exact string "1" shows the badge. Any other value, including null, uses
        // INVISIBLE, so the badge's space in the layout is kept.
        if (TextUtils.equals(info.getVerifyState(), "1")){
            verifyIcon.setVisibility(View.VISIBLE);
        } else {
            verifyIcon.setVisibility(View.INVISIBLE);
        }

        // "1" selects the boy icon, and every other value, null included, selects the girl icon.
        if (TextUtils.equals(info.getSex(), "1")){
            sexIcon.setImageResource(R.drawable.ic_sex_boy);
        } else {
            sexIcon.setImageResource(R.drawable.ic_sex_girl);
        }

        // Listeners are attached after all views are filled, and each one captures this same info.
        bindFollowButton(info);
        bindPictures(info);
        bindComments(info);
        bindClickListeners(info);
        bindZanClick(info);
    }

    /**
     * The button's label and selected state come from the locally stored follow Set, not from
     * info.isFollow(), which only decides whether the button is shown at all.
     */
    private void bindFollowButton(final CircleInfo info){
        // 仅在模式1下, 且未关注、不是自己时显示关注按钮
        if (viewMode == 1 && !info.isFollow() && !TextUtils
                .equals(AccountCache.getUserId(), info.getUserId())) {
            followButton.setVisibility(View.VISIBLE);
            // 存储的是已关注用户Set
            final Set<String> followers = UserPrefs.getFollowSet(getContext());
            // 存在即处于"已关注"状态
            if (followers.contains(info.getUserId())){
                followButton.setSelected(true);
                followButton.setText(R.string.followed);
            } else {
                followButton.setSelected(false);
                followButton.setText(R.string.follow);
            }

            // A selected (followed) button defers every change to the dialog's positive callback
            // and returns. An unselected button adds the user at once and then falls through to
            // the shared tail, which toggles the state, refreshes nearby rows, saves the Set and
            // syncs with the server.
            followButton.setOnClickListener(view -> {
                if (followButton.isSelected()){
                    // 仅在选中(处于"已关注"状态)时需要弹出对话框
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
                    builder.title(R.string.cancel_follow)
                            .positiveText(R.string.confirm)
                            .negativeText(R.string.cancel)
                            .positiveColorRes(R.color.colorPrimary)
                            .onPositive((dialog, which) -> {
                                followButton.setText(R.string.follow);
                                followers.remove(info.getUserId());
                                // Toggling from the selected state leaves the button unselected,
                                // which matches the "follow" label set just above.
                                followButton.setSelected(!followButton.isSelected());
                                // Re-binds the rows up to two positions on either side so they
                                // read the changed Set again. refreshItemRange clamps the range to
                                // the adapter's bounds.
                                refreshItemRange(getDataPosition() - 2, getDataPosition() + 2);
                                UserPrefs.saveFollowSet(getContext(), followers);
                                setFollowState(info, false);
                            }).show();
                    // Skips the shared tail below, because the dialog callback has already done
                    // the same steps for unfollowing.
                    return;
                } else {
                    followButton.setText(R.string.followed);
                    followers.add(info.getUserId());
                }
                // Reached only from the not-followed branch, so the button goes from unselected to
                // selected.
                followButton.setSelected(!followButton.isSelected());
                refreshItemRange(getDataPosition() - 2, getDataPosition() + 2);
                UserPrefs.saveFollowSet(getContext(), followers);
                setFollowState(info, true);
            });
        } else {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * A like only goes one way. The request is sent and forgotten, and the row is updated at once
     * without waiting for the response.
     */
    private void bindZanClick(CircleInfo info) {
        zanIcon.setOnClickListener(v -> {
            // A post is liked once; there is no unlike.
            if (info.isZaned()) {
                return;
            }
            // The response body is ignored and errors are only logged, so the local liked state
            // and count change even if the request fails.
            ApiManager.getInstance().createService(FriendCircleApi.class)
                    .postZanAction("zanFriendCircle1",info.getMessagesId(), info.getUserId(), AccountCache.getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ResponseInfo response) -> { }, (Throwable error) -> ErrorLogger.log("OnBindViewHolder", error));

            // Posts the icon's window coordinates as an int[2] under the "circle_zan_click" tag,
            // for any subscriber to that tag.
            int[] location = new int[2];
            zanIcon.getLocationInWindow(location);
            EventBus.getDefault().post(location, "circle_zan_click");

            // Marks the bound CircleInfo so that the guard above blocks a second request and any
            // later rebind shows the liked icon.
            info.setZaned(true);
            info.setZanNum(info.getZanNum() + 1);
            zanIcon.setSelected(true);
            zanCountText.setText(String.format("%1$s\u6b21\u8d5e", info.getZanNum()));
            // An increment from 0 gives 1, so a post that was hiding its count now shows it.
            zanCountText.setVisibility(info.getZanNum() == 0 ? View.GONE : View.VISIBLE);

            ((CircleAdapter) getAdapter()).update(info, getDataPosition());
        });
    }

    /**
     * Rebuilds the comment rows on every bind: old child views are removed and one TextView is
     * added per comment. Nicknames are coloured and clickable, and the rest of each line opens the
     * detail screen. getComments() must not be null, and an empty list hides the layout and adds
     * nothing.
     */
    private void bindComments(CircleInfo info) {
        commentsLayout.setVisibility(info.getComments().isEmpty() ? View.GONE : View.VISIBLE);
        commentsLayout.removeAllViews();
        for (final CommentsInfo comment : info.getComments()) {
            TextView commentView = new TextView(getContext());
            commentView.setTextSize(16.0F);
            commentView.setTextColor(getContext().getResources().getColor(R.color.textGrey));

            SpannableStringBuilder builder = new SpannableStringBuilder();

            // commentSpan and replySpan have the same body. Each reads the clicked nickname from
            // the TextView's selection and passes it to openCommentUser, which maps it to a user
            // id.
            ClickableSpan commentSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // LinkMovementMethod selects the clicked span's range before onClick runs, so
                    // subSequence over the selection yields exactly the text the span covers.
                    TextView tv = (TextView) widget;
                    CharSequence nickname = tv.getText()
                            .subSequence(tv.getSelectionStart(), tv.getSelectionEnd());

                    openCommentUser(comment, nickname.toString());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);    //去除超链接的下划线
                }

            };

            ClickableSpan replySpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    TextView tv = (TextView) widget;
                    CharSequence nickname = tv.getText()
                            .subSequence(tv.getSelectionStart(), tv.getSelectionEnd());

                    openCommentUser(comment, nickname.toString());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);    //去除超链接的下划线
                }

            };

            // Covers the comment text rather than the names, and opens the post's detail screen
            // with the whole CircleInfo.
            ClickableSpan detailSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openDetail(info);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);    //去除超链接的下划线
                }

            };

            // Type 0 is a plain comment and type 1 is a reply. For any other type the builder
            // stays empty, but an empty TextView is still added to the layout.
            switch (comment.getType()) {
                case 0:
                    // Example: nickname "Amy" and comment "nice" give "Amy nice". The first space
                    // is at index 3, so the colour and name spans cover 0–3 and the detail span
                    // covers 4–8.
                    builder.append(String.format("%1$s %2$s",
                            comment.getCommentNickName(),
                            comment.getComments()));

                    builder.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#4c4c4c")),
                            0,
                            builder.toString().indexOf(" "),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(
                            commentSpan,
                            0,
                            builder.toString().indexOf(" "),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(
                            detailSpan,
                            builder.toString().indexOf(" ") + 1,
                            builder.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    // The connector between the two names is two characters with a space on each
                    // side. Example: "Bob", "Amy" and reply "ok" give a string where the first
                    // space is at 3, the connector at 4–5, a space at 6, "Amy" at 7–9 and the last
                    // space at 10.
                    builder.append(String.format("%1$s \u56de\u590d %2$s %3$s",
                            comment.getReplyNickName(),
                            comment.getAnotherNickName(),
                            comment.getReply()));

                    builder.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#4c4c4c")),
                            0,
                            builder.toString().indexOf(" "),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(
                            commentSpan,
                            0,
                            builder.toString().indexOf(" "),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // Continuing the example, indexOf(" ") + 4 = 7 and lastIndexOf(" ") = 10, so
                    // the second name's span covers 7–10, the second nickname "Amy".
                    builder.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#4c4c4c")),
                            builder.toString().indexOf(" ") + 4,
                            builder.toString().lastIndexOf(" "),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    builder.setSpan(
                            replySpan,
                            builder.toString().indexOf(" ") + 4,
                            builder.toString().lastIndexOf(" "),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    // The detail span starts right after the first name, at 4 in the example, so
                    // it overlaps the second name's span at 7–10.
                    builder.setSpan(
                            detailSpan,
                            builder.toString().indexOf(" ") + 1,
                            builder.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }

            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, and
            // none of the spans above would respond.
            commentView.setMovementMethod(LinkMovementMethod.getInstance());
            commentView.setText(builder);
            commentsLayout.addView(commentView);
        }
    }

    /**
     * The picture's height comes from DimensionUtils both before loading and again once the final
     * image is set, so the row height does not depend on the image's own size. A loading
     * background is shown until the image arrives.
     */
    private void bindPictures(CircleInfo info) {
        if (!TextUtils.isEmpty(info.getPicturesUrl())) {
            picture.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picture.getLayoutParams();
            layoutParams.height = DimensionUtils.getPictureHeight(getContext());
            picture.setLayoutParams(layoutParams);
            picture.setBackgroundResource(R.drawable.locding_shape);
            ControllerListener controllerListener = new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    ((ImageInfo) imageInfo).getHeight();
                    // Applies the same computed height again after the final image is set.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) picture.getLayoutParams();
                    layoutParams.height = DimensionUtils.getPictureHeight(getContext());
                    picture.setLayoutParams(layoutParams);
                }
            };

            // A new controller is built on every bind, so a recycled view switches to this post's
            // URL and listener.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(Uri.parse(info.getPicturesUrl()))
                    .build();

            picture.setController(controller);
        } else {
            // A post with a null or empty picture URL takes no space in the row.
            picture.setVisibility(View.GONE);
        }
    }

    /**
     * New listener objects are created on each bind, each holding the info of this bind.
     */
    private void bindClickListeners(CircleInfo info) {
        moreIcon.setOnClickListener(new MoreClickListener(info));
        avatar.setOnClickListener(new AvatarClickListener(info));
        zanCountText.setOnClickListener(new ZanListClickListener(info));
        picture.setOnClickListener(new PictureClickListener(info));
        commentIcon.setOnClickListener(new DetailClickListener(info));
        viewAllCommentsText.setOnClickListener(new AllCommentsClickListener(info));
        contentText.setOnClickListener(new ContentClickListener(info));
    }

    /**
     * Casts the holder's context to Activity, so the holder must sit in an Activity context or the
     * cast throws ClassCastException.
     */
    class MoreClickListener implements View.OnClickListener {

        private final CircleInfo info;

        MoreClickListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // The current user's own posts get menu_circle_more, and other users' posts get
            // menu_circle_more_report.
            BottomSheet sheet = new BottomSheet.Builder((Activity) getContext(), R.style.MyPopMenuTheme)
                    .listener(new ReportMenuListener(info))
                    .sheet(
                            TextUtils.equals(info.getUserId(), AccountCache.getUserId()) ?
                                    R.menu.menu_circle_more :
                                    R.menu.menu_circle_more_report)
                    .build();

            sheet.show();
        }
    }

    /**
     * Delete sends a request and, only on response code "200", posts "circle_refresh" under the
     * "refreshCircle" tag. The row is not removed here. Report opens ReportActivity with the
     * poster's user id.
     */
    class ReportMenuListener implements MenuItem.OnMenuItemClickListener {
        private final CircleInfo info;

        ReportMenuListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.delete_menu_item:
                    ApiManager.getInstance().createService(FriendCircleApi.class)
                            .deleteCircle(AccountCache.getUserId(), info.getMessagesId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((ResponseInfo response) -> {
                                if (TextUtils.equals(response.getCode(), "200")){
                                    EventBus.getDefault().post("circle_refresh", "refreshCircle");
                                }
                            }, this::logError);
                    break;
                case R.id.report_menu_item:
                    Intent intent = new Intent(getContext(), ReportActivity.class);
                    intent.putExtra("reportId", info.getUserId());
                    getContext().startActivity(intent);
                    EventBus.getDefault().post("", "start_animate");
                    break;
            }
            // Returns false for every item, which reports the click as not consumed to the menu.
            return false;
        }

        /**
         * Declared in the inner class, so this::logError above resolves here. It logs only the
         * exception message.
         */
        void logError(Throwable error){
            Logger.debug(getClass(), error.getMessage());
        }
    }

    class AvatarClickListener implements View.OnClickListener {
        private final CircleInfo info;

        AvatarClickListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Only the two view modes 0 and 1 lead to the personal circle, and every other mode
            // opens the friend profile.
            if (viewMode == 0 || viewMode == 1) {
                openPersonalCircle(info);
            } else {
                openFriendProfile(info);
            }
        }
    }

    class ZanListClickListener implements View.OnClickListener {

        private final CircleInfo info;

        ZanListClickListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // The like list is looked up by the post's message id, not by the poster's user id.
            Intent intent = new Intent(getContext(), ZanListActivity.class);
            intent.putExtra("zanMessageId", info.getMessagesId());
            getContext().startActivity(intent);
            EventBus.getDefault().post("", "start_animate");
        }
    }

    class PictureClickListener implements View.OnClickListener {

        private final CircleInfo info;

        PictureClickListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Passes the picture URL with the view's on-screen left, top, width and height, which
            // come from the clicked view as it is laid out at click time.
            Intent intent = new Intent(getContext(), DragPhotoActivity.class);
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            intent.putExtra("path", info.getPicturesUrl());
            intent.putExtra("left", location[0]);
            intent.putExtra("top", location[1]);
            intent.putExtra("height", v.getHeight());
            intent.putExtra("width", v.getWidth());
            getContext().startActivity(intent);
            EventBus.getDefault().post("", "start_animate");
        }
    }

    /**
     * The comment icon, the "view all comments" text and the content text all lead to openDetail
     * with the same info.
     */
    class DetailClickListener implements View.OnClickListener {

        private final CircleInfo info;

        DetailClickListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            openDetail(info);
        }
    }

    class AllCommentsClickListener implements View.OnClickListener {

        private final CircleInfo info;

        AllCommentsClickListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            openDetail(info);
        }
    }

    class ContentClickListener implements View.OnClickListener{
        private final CircleInfo info;

        public ContentClickListener(CircleInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            openDetail(info);
        }
    }

    /**
     * Opens the poster's personal circle under the "user_id" extra key, the same key
     * openCommentUser uses.
     */
    private void openPersonalCircle(CircleInfo info) {
        Intent intent = new Intent(getContext(), PersonalCircleActivity.class);
        intent.putExtra("user_id", info.getUserId());
        getContext().startActivity(intent);
        EventBus.getDefault().post("", "start_animate");
    }

    /**
     * Uses the extra key "tagetId" as written, so the receiving activity must read that exact key.
     */
    private void openFriendProfile(CircleInfo info) {
        Intent intent = new Intent(getContext(), FriendActivity.class);
        intent.putExtra("tagetId", info.getUserId());
        getContext().startActivity(intent);
        EventBus.getDefault().post("", "start_animate");
    }

    /**
     * Compares the clicked text against the comment, reply and another nickname in that order, and
     * the first match wins. If two fields hold the same nickname, the earlier field's id is used.
     * Example: clicking "Amy" in a reply where Amy is the another nickname yields
     * getAnotherUserId(). With no match, or an empty id, nothing happens.
     */
    private void openCommentUser(CommentsInfo info, String nickname) {
        String userId = "";

        if (TextUtils.equals(nickname, info.getCommentNickName())) {
            userId = info.getCommentUserId();
        } else if (TextUtils.equals(nickname, info.getReplyNickName())) {
            userId = info.getReplyUserId();
        } else if (TextUtils.equals(nickname, info.getAnotherNickName())) {
            userId = info.getAnotherUserId();
        }

        if (!TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(getContext(), PersonalCircleActivity.class);
            intent.putExtra("user_id", userId);
            getContext().startActivity(intent);
            EventBus.getDefault().post("", "start_animate");
        }
    }

    private void openDetail(CircleInfo info) {
        Intent intent = new Intent(getContext(), CircleDetailActivity.class);
        // Passes the whole CircleInfo as an extra, which requires CircleInfo to match a putExtra
        // overload such as Serializable or Parcelable.
        intent.putExtra("details_info", info);
        getContext().startActivity(intent);
        // Every navigation in this holder posts "start_animate" with an empty string after
        // starting the activity.
        EventBus.getDefault().post("", "start_animate");
    }

    /**
     * Clamps to 0 and count − 1, then notifies each index. Example: with a count of 10, a position
     * of 1 gives the range −1..3, clamped to 0..3, and a position of 9 gives 7..11, clamped to
     * 7..9. With a count of 0 the end becomes −1 and no row is notified.
     */
    private void refreshItemRange(int start, int end){
        if (start < 0){
            start = 0;
        }

        if (end > ((CircleAdapter)getAdapter()).getCount() - 1){
            end = ((CircleAdapter)getAdapter()).getCount() - 1;
        }
        for (int i = start;i <= end; i++){
            getAdapter().notifyItemChanged(i);
        }

    }

    /**
     * 同步到后台
     */
    private void setFollowState(final CircleInfo info, boolean follow){
        // Sends "1" to follow and "2" to unfollow, with the current user's id and token read from
        // UserPrefs. The local Set is saved before this call, so a failed request leaves the local
        // state changed and only logs the error.
        ApiManager.getInstance().createService(UserRelationApi.class)
                .followUser(UserPrefs.getUserInfo(getContext()).getUserId(),
                        UserPrefs.getUserInfo(getContext()).getAccessToken(),
                        info.getUserId(), follow ? "1" : "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ResponseInfo response) -> { }, this::logError);
    }

    /**
     * Used by setFollowState. It logs only the exception message at debug level.
     */
    void logError(Throwable error){
        Logger.debug(getClass(), error.getMessage());
    }
}
