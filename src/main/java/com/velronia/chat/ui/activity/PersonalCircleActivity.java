/*
 * Shows one user's circle posts under a header with their cover, avatar, nickname and notice, and
 * lets that user replace the cover picture. onCreate registers with EventBus, binds views, creates
 * the presenter and asks it to search the user ID from the intent. It then builds the header and
 * adapter and binds the shared photo picker. The presenter calls back into showCircles,
 * appendCircles, showUserInfo, showBackground and the loading and message methods. The picker's
 * save, permission and result hooks forward to the same singleton, which then hands picked images
 * back to onImagePicked.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jph.takephoto.model.TImage;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.view.PeriscopeLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import unnamed.AdapterCallbacks;
import unnamed.AppConfig;
import unnamed.CircleAdapter;
import unnamed.CircleContract;
import unnamed.PersonalCircleCoverClickListener;
import unnamed.PersonalCircleListCallback;
import unnamed.PersonalCirclePresenter;
import unnamed.PersonalCircleAvatarClickListener;
import unnamed.PhotoPickerManager;
import unnamed.SnackbarHelper;
import com.afollestad.materialdialogs.MaterialDialog;

public class PersonalCircleActivity extends BaseSwipeBackActivity<PersonalCirclePresenter>
        implements AdapterCallbacks.ItemClickListener, AdapterCallbacks.SearchListView,
        CircleContract.PersonalView {

    @BindView(R.id.recycler_view) EasyRecyclerView mRcvCircle;
    /**
     * Created in initHeaderViews with the header added in initListeners; also receives blank
     * footer views from addEmptyCircleViews.
     */
    private CircleAdapter circleAdapter;
    /**
     * Non-cancelable spinner shared by showLoading and hideLoading.
     */
    private MaterialDialog progressDialog;
    /**
     * circle_header_view布局中的控件引用
     */
    private View headerView;
    private SimpleDraweeView coverImage;
    private SimpleDraweeView avatarImage;
    private TextView nicknameView;
    private TextView noticeView;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.periscope_view)
    PeriscopeLayout mPeriscope;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_circle);
        // Paired with the unregister in onDestroy; registration lets zanAction receive
        // "circle_zan_click" events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        presenter = new PersonalCirclePresenter(this, this);
        // 加载该用户的说说列表 和获取用户信息状态
        String userId = getIntent().getStringExtra("user_id");
        presenter.search(userId);
        initHeaderViews();
        initListeners();
        // The shared picker is bound to this activity here and restores its state, and the cover
        // listener is set again so that a pick answered after a rotation still arrives. The save,
        // permission and result hooks below forward to it.
        PhotoPickerManager.getInstance().init(this).setListener(PersonalCircleListCallback.create(this));
        PhotoPickerManager.getInstance().onCreate(savedInstanceState);
    }

    /**
     * Unregisters from EventBus so the bus does not keep delivering events to a destroyed
     * activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initHeaderViews() {
        headerView = getLayoutInflater().inflate(R.layout.circle_header_view, null);
        coverImage = (SimpleDraweeView) headerView.findViewById(R.id.iv_cover);
        avatarImage = (SimpleDraweeView) headerView.findViewById(R.id.iv_avatar);
        nicknameView = (TextView) headerView.findViewById(R.id.tv_nickname);
        noticeView = (TextView) headerView.findViewById(R.id.tv_notice);

        circleAdapter = new CircleAdapter(this, 2);
        mRcvCircle.setLayoutManager(new LinearLayoutManager(this));
        mRcvCircle.setAdapterWithProgress(circleAdapter);
        //添加item点击监听器
        circleAdapter.setOnItemClickListener(this);
        // The second argument makes this activity the load-more listener, so reaching the end of
        // the list calls onLoadMore and then presenter.loadMore.
        circleAdapter.setMore(R.layout.view_empty_view, this);
        circleAdapter.setNoMore(R.layout.adapter_load_progress);

        // 初始化进度dialog
        progressDialog = new MaterialDialog.Builder(this).content(R.string.tip_loading)
                .progress(true, 0)
                .widgetColorRes(R.color.colorPrimary)
                .cancelable(false)
                .build();
    }

    private void initListeners() {
        // The provider always hands back the same inflated headerView, so the header keeps the
        // text and images set by showUserInfo; onBindView has nothing to refresh.
        circleAdapter.addHeader(new AdapterCallbacks.HeaderViewProvider() {
            @Override public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override public void onBindView(View headerView) {

            }
        });
        avatarImage.setOnClickListener(PersonalCircleAvatarClickListener.create(this));
        coverImage.setOnClickListener(PersonalCircleCoverClickListener.create(this));
    }

    /**
     * 跳转到好友页面
     *
     * @param view 被点击的头像
     */
    public void openFriendActivity(View view) {
        // The viewed user's ID is passed on under the key "tagetId".
        Intent intent = new Intent(this, FriendActivity.class);
        intent.putExtra("tagetId", getIntent().getStringExtra("user_id"));
        startActivity(this, intent);
    }

    /**
     * Opens the picker only when the viewed user ID equals the signed-in user's ID, so visitors
     * cannot change someone else's cover.
     */
    public void onCoverClick(View view) {
        if (TextUtils.equals(getIntent().getStringExtra("user_id"),
                AppConfig.getUserId())){
            PhotoPickerManager.getInstance()
                    .enableCompress()
                    .enableCrop()
                    .setListener(PersonalCircleListCallback.create(this))
                    .show();
        }

    }

    public void onImagePicked(ArrayList<TImage> images) {
        presenter.uploadBackground(images.get(0).getCompressPath());
        coverImage.setImageURI("file://" + images.get(0).getCompressPath());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PhotoPickerManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoPickerManager.getInstance()
                .handlePermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker gets the result before the base class, so a camera or gallery reply reaches
        // onImagePicked.
        PhotoPickerManager.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查看说说详情
     *
     * @param position 被点击的说说位置
     */
    @Override public void onItemClick(int position) {
        // 查看说说详情， 跳转至说说详情页面
        presenter.openCircleDetail(position);
    }


    /**
     * 监听加载更多
     */
    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    /**加载更多结束，不一定要实现**/
    public void onLoadMoreEnd() {

    }

    @Override
    public void showCircles(List<CircleInfo> circles) {
        // A first page with fewer than 10 posts, for example 7, blanks the footers so no load-more
        // prompt shows under a short list; 10 or more keeps them.
        if (circles != null && circles.size() < 10){
            addEmptyCircleViews();
        }
        circleAdapter.clear();
        circleAdapter.addAll(circles);
    }

    @Override
    public void appendCircles(List<CircleInfo> circles) {
        circleAdapter.addAll(circles);
    }

    @Override public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            mToolbarTitle.setText(userInfo.getNickName());
            nicknameView.setText(userInfo.getNickName());
            noticeView.setText(userInfo.getNoticeWord());
            // Falls back to the avatar URL when the user has no cover, so the header image is
            // never left empty on that account.
            coverImage.setImageURI(Uri.parse(
                    TextUtils.isEmpty(userInfo.getCover()) ? userInfo.getIconUrl() : userInfo.getCover()));
            avatarImage.setImageURI(Uri.parse(userInfo.getIconUrl()));
            // The "more" icon for circle messages shows only on the signed-in user's own page.
            mIvMore.setVisibility(TextUtils.equals(userInfo.getUserId(), AppConfig.getUserId()) ? View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void showBackground(String background) {
        coverImage.setImageURI(background);
    }

    @Override
    public void showLoading() {
        // Checking isShowing keeps repeated showLoading or hideLoading calls from acting twice on
        // the dialog.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        SnackbarHelper.show(findViewById(R.id.circle_personal_root), msg, getResources().getColor(
                R.color.text_white), getResources().getColor(R.color.colorPrimary));
    }

    @OnClick({R.id.toolbar_back, R.id.iv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_more:
                // Reached only when the "more" icon was visible, that is, on the user's own page.
                BaseActivity.startActivity(this,CircleMessageListActivity.class);
        }
    }

    //将加载更多、没有更多等提示布局换成空的view
    public void addEmptyCircleViews(){
        // Each footer slot gets its own blank View, because an Android view can have only one
        // parent.
        View emptyView = new View(this);
        circleAdapter.setMore(emptyView, this);
        emptyView = new View(this);
        circleAdapter.setNoMore(emptyView);
        emptyView = new View(this);
        circleAdapter.setError(emptyView);
    }

    @Subscriber(tag = "circle_zan_click")
    public void zanAction(int[] location){
        // Hearts are added only when the second entry of location is at least 130; a value of 200
        // adds a heart at 200, while 120 is ignored.
        if (location[1] >= 130){
            mPeriscope.addHeart(location[1]);
        }
    }
}
