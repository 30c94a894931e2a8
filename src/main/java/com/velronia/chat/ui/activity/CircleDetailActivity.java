/*
 * Shows one circle post with its comments and lets the user like, comment on, reply to, delete or
 * report it. onCreate reads the CircleInfo passed as the details_info extra and fills a header
 * view that the comment adapter shows above the list. It then asks CircleCommentPresenter to load
 * comments, and the presenter reports back through View callbacks such as onCommentsLoaded,
 * onMoreComments and onZanAdded. Clicks and menu choices are forwarded to the presenter, while
 * circleInfo holds the like state that onZanAdded updates. Comment taps arrive from the adapter or
 * as EventBus events, and both open either a delete dialog or a reply box.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.CommentsInfo;
import com.velronia.chat.ui.view.PeriscopeLayout;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import unnamed.AccountCache;
import unnamed.AdapterCallbacks;
import com.cocosw.bottomsheet.BottomSheet;
import unnamed.CircleCommentContract;
import unnamed.CircleCommentPresenter;
import unnamed.CommentsAdapter;
import unnamed.DateUtil;
import unnamed.DimensionUtils;
import unnamed.KeyboardUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.ToastUtils;

/**
 * 朋友圈内容详情
 * 1.朋友圈显示(文字，图片)
 * 2.点赞
 * 3.评论列表
 * 4.评论
 * 5.图片点击查看
 */
public class CircleDetailActivity extends BaseSwipeBackActivity<CircleCommentContract.Presenter>
        implements CircleCommentContract.View
        , AdapterCallbacks.ItemClickListener
        , View.OnClickListener
        , MenuItem.OnMenuItemClickListener
        , AdapterCallbacks.SearchListView {
    @BindView(R.id.rv_comments_list)
    EasyRecyclerView mRecyclerView;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /* 头像 */
    SimpleDraweeView avatarView;
    /* 昵称 */
    TextView nicknameView;
    /* 性别 */
    ImageView sexView;
    /* 是否验证 */
    ImageView verifiedView;
    /* 内容 */
    TextView contentView;
    /* 时间 */
    TextView dateView;
    /* 点赞 */
    TextView zanCountView;
    /* 图片 */
    SimpleDraweeView pictureView;
    /* 点赞图标 */
    ImageView zanView;
    /**
     * Clicks on this view open the comment input; see onClick.
     */
    ImageView shareView;
    /**
     * Clicks on this view open the delete or report bottom sheet.
     */
    ImageView commentView;
    /* 整个表头内容 */
    View headerView;
    /* 评论layout */
    LinearLayout commentLayout;
    /* 评论edit */
    EditText commentEdit;
    /* 发送按钮 */
    ImageView sendView;
    /* 点赞动画组件 */
    PeriscopeLayout periscopeLayout;
    ImageView backView;
    /* Adapter */
    CommentsAdapter adapter;
    /* 传递的circle information */
    CircleInfo circleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so tagged comment-click events reach
        // onItemClick only while the page exists.
        EventBus.getDefault().register(this);
        toolbarTitle.setText(getResources().getString(R.string.detail_toolbar_title));
        // The presenter must exist before bindCircleInfo, which ends by calling
        // presenter.loadCircle.
        presenter = new CircleCommentPresenter(CircleDetailActivity.this, this);
        // initHeaderView creates the adapter, so it must run before initListeners, which attaches
        // listeners to it.
        initHeaderView();
        initListeners();
        // bindCircleInfo dereferences this right away, so the extra is required.
        circleInfo = (CircleInfo) getIntent().getSerializableExtra("details_info");
        bindCircleInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initHeaderView() {
        // Inflated without a parent so the header provider below can hand this same instance to
        // the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_circle_detail_header, null);
        avatarView = ButterKnife.findById(headerView, R.id.item_circle_list_avatar);
        nicknameView = ButterKnife.findById(headerView, R.id.item_circle_list_nick_name);
        dateView = ButterKnife.findById(headerView, R.id.item_circle_list_publish_date);
        sexView = ButterKnife.findById(headerView, R.id.item_circle_list_sex);
        verifiedView = ButterKnife.findById(headerView, R.id.item_circle_list_verify);
        contentView = ButterKnife.findById(headerView, R.id.item_circle_list_content);
        zanCountView = ButterKnife.findById(headerView, R.id.item_circle_list_zan_count);
        zanView = ButterKnife.findById(headerView, R.id.item_circle_list_zan);
        commentView = ButterKnife.findById(headerView, R.id.item_circle_list_comment);
        shareView = ButterKnife.findById(headerView, R.id.item_circle_list_share);
        pictureView = ButterKnife.findById(headerView, R.id.item_circle_list_picture);
        // The views from here on are looked up in the activity layout, not in the header.
        periscopeLayout = (PeriscopeLayout) findViewById(R.id.periscope_layout);
        backView = (ImageView) findViewById(R.id.toolbar_back);
        commentLayout = (LinearLayout) findViewById(R.id.comment_edit_layout);
        commentEdit = (EditText) findViewById(R.id.et_comment);
        sendView = (ImageView) findViewById(R.id.btn_send_comment);
        sendView.setOnClickListener(this);
        zanView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        backView.setOnClickListener(this);
        zanCountView.setOnClickListener(this);
        // The error, more and no-more footers set on this adapter may later be replaced with blank
        // views by addFooterPlaceholders.
        adapter = new CommentsAdapter(CircleDetailActivity.this);
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setErrorView(R.layout.view_error);
        // This activity is passed as the load-more listener, so reaching the end calls onLoadMore
        // and, through it, the presenter's next page.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // The provider always returns the single pre-inflated header. onBindView has nothing to
        // refresh because bindCircleInfo fills the header views directly.
        adapter.addHeader(new AdapterCallbacks.HeaderViewProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View header) {
            }
        });
        mRecyclerView.setOnTouchListener(this::onCommentAreaTouch);
        commentEdit.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Any touch on the list while the comment box is open hides the box and the keyboard and
     * consumes the event, so that touch does not also reach the list. With the box closed, the
     * list gets the touch as usual.
     */
    public boolean onCommentAreaTouch(View v, MotionEvent event) {
        if (commentLayout.getVisibility() == View.VISIBLE) {
            setCommentVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * The send action submits the trimmed text just like the send button. Returning false leaves
     * the editor's own handling of the action in place.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            presenter.onInputSubmit(commentEdit.getText().toString().trim());
        }
        return false;
    }

    private void initListeners() {
        adapter.setOnItemClickListener(CircleDetailActivity.this);
        // Both error callbacks call resumeMore, so loading more can go on after an error.
        adapter.setError(R.layout.view_search_list_item, new AdapterCallbacks.SearchListCallback() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }
            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // Tapping the list's error view reloads the comments through the presenter.
        mRecyclerView.getErrorView().setOnClickListener(this::onErrorViewClick);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns on every change once the text is 500 characters or longer, for example on
                // the change that makes it 500 and on each later one. The text itself is not cut
                // here.
                if (s.length() > 499) {
                    ToastUtils.show(CircleDetailActivity.this, getResources().getString(R.string.comment_lenth_limit_tip));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onErrorViewClick(View view) {
        presenter.refreshComments();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            // Opens the poster's profile, passing the post's user id as tagetId.
            case R.id.item_circle_list_avatar:
                Intent intent = new Intent(this, FriendActivity.class);
                intent.putExtra("tagetId", circleInfo.getUserId());
                BaseActivity.launch(this, intent);
                break;
            case R.id.item_circle_list_share:
                // Resets the reply mode in the presenter before opening an empty input with the
                // default hint.
                presenter.resetReplyMode();
                setCommentVisibility(View.VISIBLE);
                commentEdit.setHint(getResources().getString(R.string.comment_area_default_hint));
                commentEdit.setText("");
                break;
            case R.id.item_circle_list_comment:
                // The sheet shows the delete menu when the post's user id equals
                // AccountCache.getUserId(), and the popup menu otherwise. Its choices come back to
                // onMenuItemClick.
                BottomSheet.Builder builder = new BottomSheet.Builder(this, R.style.DefaultDialogStyle)
                        .listener(CircleDetailActivity.this)
                        .sheet(TextUtils.equals(circleInfo.getUserId(), AccountCache.getUserId()) ?
                                R.menu.menu_circle_delete : R.menu.menu_popup_menu);
                builder.build().show();
                break;
            case R.id.item_circle_list_picture:
                presenter.openPhotos(pictureView);
                break;
            case R.id.btn_send_comment:
                presenter.onInputSubmit(commentEdit.getText().toString().trim());
                break;
            case R.id.item_circle_list_zan:
                presenter.zanCircle();
                // The animation plays only when the icon's top sits at least 130 pixels down the
                // window. For example, an icon at y 120 is liked without the floating animation.
                int[] location = new int[2];
                zanView.getLocationInWindow(location);
                if (location[1] >= 130) {
                    periscopeLayout.playAnimation(location[1]);
                }
                break;
            case R.id.item_circle_list_zan_count:
                Intent zanIntent = new Intent(this, ZanListActivity.class);
                zanIntent.putExtra("zanMessageId", circleInfo.getMessagesId());
                BaseActivity.launch(this, zanIntent);
                break;
            default:
                break;
        }
    }

    private void bindCircleInfo() {
        // An empty icon URL leaves the avatar untouched instead of parsing an empty URI.
        if (!TextUtils.isEmpty(circleInfo.getIconUrl())) {
            avatarView.setImageURI(Uri.parse(circleInfo.getIconUrl()));
        }
        contentView.setVisibility(TextUtils.isEmpty(circleInfo.getMessages()) ? View.GONE : View.VISIBLE);
        contentView.setText(circleInfo.getMessages());
        nicknameView.setText(circleInfo.getNickName());
        dateView.setText(DateUtil.formatDate(circleInfo.getCreateDate()));
        // The like count is hidden at zero; a count of 3 shows as 3次赞.
        zanCountView.setVisibility(circleInfo.getZanNum() == 0 ? View.GONE : View.VISIBLE);
        zanCountView.setText(String.format("%1$s次赞", circleInfo.getZanNum()));
        zanView.setSelected(circleInfo.isZaned());
        // Only the string "1" shows the verified mark. INVISIBLE keeps the mark's space in the
        // layout.
        if (TextUtils.equals(circleInfo.getVerifyState(), "1")) {
            verifiedView.setVisibility(View.VISIBLE);
        } else {
            verifiedView.setVisibility(View.INVISIBLE);
        }
        // Any value other than "1", including null, selects the female icon.
        if (TextUtils.equals(circleInfo.getSex(), "1")) {
            sexView.setImageResource(R.drawable.male_icon);
        } else {
            sexView.setImageResource(R.drawable.female_icon);
        }
        // 设置图片
        showPictures(circleInfo);
        // get commentInfo
        presenter.loadCircle(circleInfo);
    }

    private void showPictures(CircleInfo mCircleInfo) {
        // An empty picture URL hides the picture view entirely.
        if (!TextUtils.isEmpty(mCircleInfo.getPicturesUrl())) {
            pictureView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) pictureView.getLayoutParams();
            // The height comes from DimensionUtils before loading, so the placeholder background
            // already has that size.
            linearParams.height = DimensionUtils.getPictureHeight(this);
            pictureView.setLayoutParams(linearParams);
            pictureView.setBackgroundResource(R.drawable.no_picture_bg);
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(new BaseControllerListener() {
                        // Once the final image is set, adjustPictureHeight applies the same
                        // computed height again; the image's own height does not change it.
                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                            adjustPictureHeight(id, (ImageInfo) imageInfo, animatable);
                        }

                        public void adjustPictureHeight(String id, ImageInfo imageInfo, Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                            imageInfo.getHeight();
                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) pictureView.getLayoutParams();
                            linearParams.height = DimensionUtils.getPictureHeight(CircleDetailActivity.this);
                            pictureView.setLayoutParams(linearParams);
                        }
                    })
                    .setUri(Uri.parse(mCircleInfo.getPicturesUrl()))
                    .build();
            pictureView.setController(draweeController);
        } else {
            pictureView.setVisibility(View.GONE);
        }
    }

    /**
     * 重写back键功能 隐藏输入法键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press closes an open comment box, and that event is
        // consumed. Otherwise back goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (commentLayout != null && commentLayout.getVisibility() == View.VISIBLE) {
                setCommentVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCommentsLoaded(List<CommentsInfo> commentsInfos) {
        // A fresh load replaces all rows. With fewer than 10 comments, for example 7, the footers
        // are first swapped for blank views; with 10 or more they are kept.
        adapter.clear();
        if (commentsInfos != null && (commentsInfos.size() < 10)) {
            addFooterPlaceholders();
        }
        adapter.addAll(commentsInfos);
    }

    public void addFooterPlaceholders() {
        // Blank views replace the more, no-more and error footers, and this page stays the
        // load-more listener.
        adapter.setMore(new View(CircleDetailActivity.this), CircleDetailActivity.this);
        adapter.setNoMore(new View(CircleDetailActivity.this));
        adapter.setError(new View(CircleDetailActivity.this));
    }

    @Override
    public void onMoreComments(List<CommentsInfo> commentsInfos) {
        // Appends a page without clearing, unlike onCommentsLoaded.
        adapter.addAll(commentsInfos);
    }

    @Override
    public void onRefreshError() {
        // Shows the error view, whose click reloads comments through onErrorViewClick.
        mRecyclerView.showError();
    }

    @Override
    public void setCommentVisibility(int visibility) {
        commentLayout.setVisibility(visibility);
        // Showing focuses the input and opens the keyboard, and GONE closes the keyboard.
        // INVISIBLE changes only the layout's visibility.
        if (visibility == View.VISIBLE) {
            commentEdit.requestFocus();
            KeyboardUtil.showKeyboard(CircleDetailActivity.this, commentEdit);
        } else if (View.GONE == visibility) {
            KeyboardUtil.hideKeyboard(CircleDetailActivity.this);
        }
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onZanAdded() {
        // Updates the local copy by marking it liked and adding one to the count. For example, 0
        // becomes 1 and the hidden count view appears.
        circleInfo.setZaned(true);
        zanView.setSelected(true);
        circleInfo.setZanNum(circleInfo.getZanNum() + 1);
        zanCountView.setVisibility((circleInfo.getZanNum() == 0) ? View.GONE : View.VISIBLE);
        zanCountView.setText(String.format("%1$s次赞", circleInfo.getZanNum()));
    }

    @Override
    public void onReportSuccess() {
    }

    @Override
    public void onCommentSuccess(String comment) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Delete and report go to the presenter, and returning false reports the click as not
        // consumed.
        switch (menuItem.getItemId()) {
            // 删除
            case R.id.menu_circle_delete:
                presenter.deleteCircle();
                break;
            case R.id.menu_circle_report:
                presenter.reportCircle();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    @Subscriber(tag = "circle_detail_comment_click")
    public void onItemClick(int adapterPosition) {
        presenter.onCommentClick(adapterPosition);
        if (presenter.canDelete(adapterPosition)) {
            new MaterialDialog.Builder(this)
                    .items(new CharSequence[]{getResources().getString(R.string.delete)})
                    .itemsCallback((dialog, itemView, which, text) ->
                            onCommentDialogClick(adapterPosition, dialog, itemView, which, text))
                    .show();
        } else {
            commentEdit.setText("");
            // A comment by nickname N gives the hint 回复N：.
            commentEdit.setHint("回复" + presenter.getNickName(adapterPosition) + "：");
            setCommentVisibility(View.VISIBLE);
        }
    }

    public void onCommentDialogClick(int adapterPosition, MaterialDialog dialog, View v, int which, CharSequence text) {
        // The dialog has a single item, so index 0 is the delete choice.
        switch (which) {
            case 0:
                presenter.deleteComment(adapterPosition);
                break;
            default:
                break;
        }
    }
}
