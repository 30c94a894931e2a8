/*
 * Shows the blocked-user list in an EasyRecyclerView filled by BlackListPresenter. showList
 * replaces the contents with a first batch and appendList adds each later page. The adapter's
 * load-more footer calls onLoadMore, which asks the presenter for the next page. Error views are
 * wired to retry: the error footer resumes loading more, and a tap on the error view is routed
 * through BlackListClickListener.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.UserInfo;

import java.util.List;

import unnamed.AdapterCallbacks;
import unnamed.BlackListAdapter;
import unnamed.BlackListClickListener;
import unnamed.BlackListContract;
import unnamed.BlackListPresenter;

public class BlackListActivity extends BaseSwipeBackActivity<BlackListContract.Presenter> implements
        AdapterCallbacks.SearchListView, BlackListContract.View {

    @BindView(R.id.recycler_view)
    EasyRecyclerView mRecyclerView;

    private BlackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        setTitleBar(getResources().getString(R.string.setting_black_list), true);
        ButterKnife.bind(this);
        presenter = new BlackListPresenter(this, this);
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        adapter = new BlackListAdapter(this);
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setErrorView(R.layout.layout_empty_view);
        // The activity is registered as the load-more listener, so reaching this footer calls
        // onLoadMore.
        adapter.setMore(R.layout.item_black, this);
        adapter.setNoMore(R.layout.generic_footer);
    }

    private void initListeners() {
        // Both showing and tapping the error footer call resumeMore, which sets the adapter trying
        // to load more again.
        adapter.setError(R.layout.view_error_footer, new AdapterCallbacks.SearchListCallback() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        mRecyclerView.getErrorView().setOnClickListener(BlackListClickListener.create(this));
    }

    public void onRetryClick(View v) {
        // The progress view is shown before refreshing, and showList hides it once data arrives.
        mRecyclerView.showProgress();
        presenter.refreshList();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void showList(List<UserInfo> list) {
        // Clearing first makes a refresh replace the old rows instead of adding to them.
        adapter.clear();
        // A first batch of under 10 items swaps all footers for blank Views, so no load-more,
        // no-more or error footer appears. For example, 7 items leave the list with no further
        // loading, while 10 keep the load-more footer active. A null list skips this step.
        if (list != null && list.size() < 10) {
            addFooterViews();
        }
        adapter.addAll(list);
        mRecyclerView.getProgressView().setVisibility(View.GONE);
    }

    public void addFooterViews() {
        // The activity stays the load-more listener, but the footer it listens on is now an empty
        // View.
        adapter.setMore(new View(this), this);
        adapter.setNoMore(new View(this));
        adapter.setError(new View(this));
    }

    @Override
    public void appendList(List<UserInfo> List) {
        // Rows are added without clearing, so each page follows the earlier ones.
        adapter.addAll(List);
    }

    @Override
    public void showError() {
        mRecyclerView.showError();
    }

    /**
     * The loading and message callbacks do nothing here. Progress and errors come from the
     * recycler view's own progress and error views.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String message) {
    }
}
