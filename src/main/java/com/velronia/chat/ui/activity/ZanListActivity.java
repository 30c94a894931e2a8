/*
 * The presenter receives the message id when it is created and reports back through showUsers for
 * the first page, appendUsers for later pages and stopLoading on failure. loadMore asks it for the
 * next page, and onRetryClick asks it to refresh. users mirrors the adapter rows, so a tapped
 * position resolves to a user who is opened in FriendActivity. The loading and message callbacks
 * do nothing.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountAdapter;
import unnamed.ZanListContract;
import unnamed.ZanListPresenter;
import unnamed.ZanItemClickListener;
import unnamed.ZanUserAdapter;
import unnamed.ZanViewClickListener;

/**
 * Lists the users for one zan message, identified by the "zanMessageId" extra, paged through
 * ZanListPresenter.
 */
public class ZanListActivity
        extends BaseSwipeBackActivity<ZanListContract.Presenter>
        implements AccountAdapter.LoadMoreListener, ZanListContract.View {

    private ZanUserAdapter adapter;
    /**
     * Kept in the adapter's row order. It is cleared and refilled for each first page and extended
     * for each later page.
     */
    private List<UserInfo> users;

    @BindView(R.id.recycler_view) EasyRecyclerView mRecyclerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_list);
        initToolbar(getResources().getString(R.string.string_title_friendZan), true);
        ButterKnife.bind(this);
        users = new ArrayList<>();
        // If the "zanMessageId" extra is absent, the presenter receives null.
        presenter = new ZanListPresenter(this, this, getIntent().getStringExtra("zanMessageId"));

        setupRecyclerView();
        bindListeners();
    }

    private void setupRecyclerView() {
        adapter = new ZanUserAdapter(this);
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setErrorView(R.layout.view_error);
        // Passing this as the LoadMoreListener makes the adapter call loadMore, which requests the
        // next page.
        adapter.setMoreView(R.layout.view_progress, this);
        adapter.setNoMoreView(R.layout.view_nomore);
    }

    private void bindListeners() {
        adapter.setItemClickListener(ZanItemClickListener.create(this));
        // The error and no-more footer callbacks both resume the adapter's paging.
        adapter.setErrorView(R.layout.view_error_footer, new AccountAdapter.SearchListCallback() {
            @Override
            public void onError() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMore() {
                adapter.resumeMore();
            }
        });
        mRecyclerView.getErrorView().setOnClickListener(ZanViewClickListener.create(this));
    }

    public void openFriendProfile(int position) {
        Intent intent = new Intent(this, FriendActivity.class);
        // Sends the getZanUserId value of the user at this position under the "tagetId" key. The
        // position must fall inside users.
        intent.putExtra("tagetId", users.get(position).getZanUserId());
        BaseActivity.openActivity(this, intent);
    }

    public void onRetryClick(View view) {
        mRecyclerView.showProgress();
        presenter.refresh();
    }

    @Override public void loadMore() {
        presenter.nextPage();
    }

    @Override public void showUsers(final List<UserInfo> contacts) {
        // users is cleared and refilled in place, so the list created in onCreate stays the one in
        // use.
        users.clear();
        users.addAll(contacts);
        adapter.clear();
        // A first page of fewer than 10 users, for example 3, gets empty header and footer views.
        // A page of 10 or more gets none.
        if (contacts != null && contacts.size() < 10) {
            addFooterViews();
        }

        adapter.addAll(contacts);
        // The progress view is hidden directly once the rows are in place.
        mRecyclerView.getProgressView().setVisibility(View.GONE);
    }

    public void addFooterViews() {
        final View headerView = new View(this);
        adapter.addHeader(headerView, this);

        View footerView = new View(this);
        adapter.addFooter(footerView);

        View headView = new View(this);
        adapter.addHeader(headView);

    }

    @Override public void appendUsers(final List<UserInfo> contacts) {
        // Later pages go into both users and the adapter, so positions keep matching.
        users.addAll(contacts);
        adapter.addAll(contacts);
    }

    @Override public void stopLoading() {
        // On failure the whole list switches to its error view.
        mRecyclerView.showError();
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    @Override public void showMessage(final String message) {

    }
}
