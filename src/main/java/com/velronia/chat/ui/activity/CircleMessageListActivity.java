/*
 * Shows a list of friend-circle messages through a presenter. The presenter fetches pages and
 * calls back showMessages with a fresh list and showMoreMessages with each later page. The
 * activity keeps its own messages list beside the adapter, so a tapped position can be turned into
 * a CircleInfo for the detail screen. The adapter draws the load-more, no-more and error footers.
 * A tap on the full error view refreshes the list, and the clear button asks for confirmation
 * before the presenter clears the messages.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.bean.FriendCircleMessages;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterCallbacks;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.FriendCircleAdapter;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.MyCircleContract;
import unnamed.MyCirclePresenter;

public class CircleMessageListActivity extends BaseSwipeBackActivity<MyCircleContract.Presenter> implements AdapterCallbacks.SearchListView, MyCircleContract.View {

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;
    @BindView(R.id.tv_clear_message)
    TextView mTvClearMessage;

    private FriendCircleAdapter adapter;
    /**
     * Holds the same items in the same order as the adapter, because openDetail indexes it with
     * the adapter position; every change to the adapter must be mirrored here.
     */
    private List<FriendCircleMessages> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_message_lits);
        initToolbar(getResources().getString(R.string.app_circle_message_title), true);
        presenter = new MyCirclePresenter(this, this);
        messages = new ArrayList<>();
        // Binding must happen before initRecyclerView and initListeners, because both use the
        // bound views.
        ButterKnife.bind(this);
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        adapter = new FriendCircleAdapter(this);
        // The progress view stays up until showMessages hides it.
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setErrorView(R.layout.layout_error);
        // Passing this registers onLoadMore, so reaching the footer asks the presenter for the
        // next page.
        adapter.setMore(R.layout.list_footer_search_item, this);
        adapter.setNoMore(R.layout.layout_no_more);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this::openDetail);
        // The error footer appearing and a tap on it both resume loading more, so a failed page is
        // tried again.
        adapter.setError(R.layout.layout_footer_error, new AdapterCallbacks.SearchListCallback() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mRecyclerView.getErrorView().setOnClickListener(this::onErrorViewClick);
        mTvClearMessage.setOnClickListener(this::showClearDialog);
    }

    /**
     * Copies each field of the tapped message into a CircleInfo and sends it as the details_info
     * extra; the position must be valid in messages.
     */
    public void openDetail(int position){
        CircleInfo info=new CircleInfo();
        info.setNickName(messages.get(position).getmNickName());
        info.setCreateDate(messages.get(position).getmCreateDate());
        info.setIconUrl(messages.get(position).getmIconUrl());
        info.setSex(messages.get(position).getmSex());
        info.setVerifyState(messages.get(position).getmVerifyState());
        info.setZanNum(messages.get(position).getmZanNum());
        info.setMessages(messages.get(position).getMessages());
        info.setPicturesUrl(messages.get(position).getPicturesUrl());
        info.setMessagesId(messages.get(position).getMessagesId());
        info.setUserId(messages.get(position).getUserId());
        info.setZaned(messages.get(position).isZaned());

        Intent intent=new Intent(this,CircleDetailActivity.class);
        intent.putExtra("details_info",info);
        BaseActivity.launchIntent(this, intent);

    }

    public void onErrorViewClick(View view){
        mRecyclerView.showProgress();
        presenter.refreshCircles();
    }

    public void showClearDialog(View view) {
        new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.app_search_clear_title))
                .negativeText(getResources().getString(R.string.app_clear_no))
                .positiveText(getResources().getString(R.string.app_clear_yes))
                .positiveColor(getResources().getColor(R.color.color_skyblue))
                .onPositive(this::onClearConfirmed)
                .show();
    }

    public void onClearConfirmed(MaterialDialog dialog, DialogAction which) {
        presenter.clearMessages();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessages(List<FriendCircleMessages> list) {
        // Replaces the mirror list by reference, which keeps it aligned with the adapter that is
        // cleared and refilled below.
        messages = list;
        adapter.clear();
        // A list under 10 items, e.g. 7, swaps in blank footers, so no load-more, no-more or error
        // footer is drawn; 10 or more keeps the normal footers.
        if (list != null && list.size() < 10) {
            addFooterPlaceholders();
        }
        adapter.addAll(list);
        mRecyclerView.getProgressView().setVisibility(View.GONE);
    }

    // Less than a full page: replace the load-more, no-more and error footers with blank views
    public void addFooterPlaceholders() {
        adapter.setMore(new View(this), this);
        adapter.setNoMore(new View(this));
        adapter.setError(new View(this));
    }

    @Override
    public void showMoreMessages(List<FriendCircleMessages> list) {
        // Appends to both lists in the same order so positions still match for openDetail.
        messages.addAll(list);
        adapter.addAll(list);
    }

    @Override
    public void showError() {
        mRecyclerView.showError();
    }
}
