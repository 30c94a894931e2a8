/*
 * Screen for searching users by keyword. Each change or submission of the query clears the list
 * and asks the presenter to refresh with that keyword, and the presenter answers through
 * showUsers, appendUsers or showLoadError. The users list mirrors the adapter contents, so a
 * tapped position can be turned into a user id for the friend profile screen. Paging runs through
 * onLoadMore, which the adapter triggers from its load-more footer; tapping the error view or the
 * error footer retries.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.SearchContract;
import unnamed.SearchListPresenter;
import unnamed.UserJobNoticeAdapter;
import unnamed.ToastUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchActivity extends BaseSwipeBackActivity<SearchContract.Presenter> implements RecyclerArrayAdapter.OnLoadMoreListener, SearchContract.View, SearchView.OnQueryTextListener {
    @BindView(R.id.searchView)
    SearchView mSearchview;
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    UserJobNoticeAdapter adapter;
    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    /**
     * Parallel copy of the adapter items, indexed by the same positions; openFriendProfile reads
     * it, so showUsers and appendUsers update it together with the adapter.
     */
    private List<UserInfo> users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        users = new ArrayList<>();
        presenter = new SearchListPresenter(this, this);
        initSearchView();
        initListeners();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both query callbacks clear the old results before the new search starts. Returning false
        // here lets the SearchView also run its default submit action, while true on a text change
        // marks it as handled.
        adapter.clear();
        search(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.clear();
        search(newText);
        return true;
    }

    private void initSearchView() {
        adapter = new UserJobNoticeAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapterWithProgress(adapter);
        mRecyclerView.setErrorView(R.layout.layout_error_view);
        adapter.setMore(R.layout.load_more, this);
        adapter.setNoMore(R.layout.no_more);
        mSearchview.setQueryHint(getResources().getString(R.string.hint_searchUser));
        mSearchview.setSubmitButtonEnabled(false);
        mSearchview.setOnQueryTextListener(this);
        mSearchview.onActionViewExpanded();
        // The SearchView's inner text field and plate have no public accessor, so they are found
        // through framework ids resolved by name; the plate background is only cleared when that
        // lookup finds it.
        int id = mSearchview.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) mSearchview.findViewById(id);
        searchTextView.setTextSize(15);
        searchTextView.setGravity(Gravity.CENTER_VERTICAL);
        int inputLayoutId = mSearchview.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchview.findViewById(inputLayoutId);
        if (searchPlate != null) {
            searchPlate.setBackgroundResource(R.color.transparent);
        }
    }

    private void initListeners() {
        adapter.setOnItemClickListener(this::openFriendProfile);
        adapter.setError(R.layout.load_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The full error view reloads through onReloadClick, unlike the error footer above, which
        // only resumes paging.
        mRecyclerView.getErrorView().setOnClickListener(this::onReloadClick);
        mTvCancle.setOnClickListener(this::onBackClick);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showUsers(List<UserInfo> users) {
        this.users = users;
        adapter.clear();
        // With fewer than 10 results, the load-more, error and no-more footers are swapped for
        // blank views, so a 3-user result, for example, shows no footer content.
        if (users != null && users.size() < 10) {
            showEmptyView();
        }
        adapter.addAll(users);
        // Hides the progress view that search made visible, once results arrive.
        mRecyclerView.getProgressView().setVisibility(View.GONE);
    }

    public void showEmptyView() {
        adapter.setMore(new View(this), this);
        adapter.setError(new View(this));
        adapter.setNoMore(new View(this));
    }

    @Override
    public void appendUsers(List<UserInfo> users) {
        // Appends to the same list object that showUsers stored, keeping positions in line with
        // the adapter.
        this.users.addAll(users);
        adapter.addAll(users);
    }

    @Override
    public void showLoadError() {
        mRecyclerView.showError();
    }

    // Called by the adapter when the next page is needed.
    @Override
    public void onLoadMore() {
        presenter.loadMore();
    }

    public void openFriendProfile(int position) {
        Intent intent = new Intent(this, FriendActivity.class);
        intent.putExtra("tagetId", users.get(position).getUserId());
        BaseActivity.openIntent(this, intent);
    }

    public void onReloadClick(View view) {
        // Shows the full-screen progress and refreshes with the keyword the presenter already
        // holds.
        mRecyclerView.showProgress();
        presenter.refresh();
    }

    public void onBackClick(View view) {
        finish();
    }

    public void search(String keyword) {
        mRecyclerView.getProgressView().setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // The keyword is set before refresh so the reload uses the new text.
        presenter.setKeyword(keyword);
        presenter.refresh();
    }
}
