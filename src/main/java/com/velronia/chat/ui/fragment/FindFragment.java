/*
 * Shows a two-column grid of users with pull-to-refresh, paged loading, an error page with retry,
 * and a tap that opens a user's friend screen. onCreate builds ExploreTopPresenter and the
 * adapter. onViewCreated sets the title, configures the list, then attaches listeners. The
 * presenter pushes results through showUsers and appendUsers, which update both the adapter and
 * userList. onItemClick reads userList by position, so the two must stay in the same order.
 */
package com.velronia.chat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.FriendActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterCallbacks;
import unnamed.BaseFragment;
import unnamed.UserListContract;
import unnamed.ExploreTopPresenter;
import unnamed.UserAdapter;
import unnamed.FindFragmentItemClickListener;
import unnamed.FindFragmentClickListener;

public class FindFragment extends BaseFragment<UserListContract.UserListActions>
        implements SwipeRefreshLayout.OnRefreshListener, AdapterCallbacks.SearchListView, UserListContract.UserListView {
    public static final String KEY_TITLE = "title";
    @BindView(R.id.recyclerView)
    EasyRecyclerView mRecyclerView;
    private String title;
    private UserAdapter adapter;
    /**
     * Mirrors the adapter's items, so click positions map to users. showUsers replaces it and
     * appendUsers extends it.
     */
    private List<UserInfo> userList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userList = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString(KEY_TITLE);
        }
        // The presenter calls back into this fragment through the UserListView methods below.
        presenter = new ExploreTopPresenter(this, getActivity());
        adapter = new UserAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitle(title, false);
        initRecyclerView();
        initListeners();
    }

    private void initRecyclerView() {
        mRecyclerView.setAdapterWithProgress(adapter);
        // Two columns: 5 users fill three rows, the last one half full.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // This error view is shown by showError, and initListeners puts the retry click on it.
        mRecyclerView.setErrorView(R.layout.list_page_error);
        mRecyclerView.setRefreshListener(this);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(FindFragmentItemClickListener.create(this));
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
        // Must run after initRecyclerView has set the error view, since it reads getErrorView.
        mRecyclerView.getErrorView().setOnClickListener(FindFragmentClickListener.create(this));
    }

    public void onItemClick(int position) {
        Intent toFriendActivity = new Intent(getActivity(), FriendActivity.class);
        // The extra key is tagetId, spelled as it is here; the receiving activity must read the
        // same key.
        toFriendActivity.putExtra("tagetId", userList.get(position).getUserId());
        BaseActivity.startIntent(getActivity(), toFriendActivity);
    }

    public void onRetryClick(View v) {
        // Shows the progress view in place of the error page while loadData fetches again.
        mRecyclerView.showProgress();
        presenter.loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    public static FindFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        FindFragment fragment = new FindFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showUsers(List<UserInfo> userInfos) {
        // Stores the new list so positions match the adapter. With 6 users, the no-more footer
        // becomes an empty view; with 10 or more it is left unchanged.
        userList = userInfos;
        adapter.clear();
        if (userInfos != null && userInfos.size() < 10) {
            addEmptyView();
        }
        adapter.addAll(userInfos);
        mRecyclerView.getProgressView().setVisibility(View.GONE);
    }

    public void addEmptyView() {
        adapter.setNoMore(new View(context));
    }

    @Override
    public void appendUsers(List<UserInfo> userInfos) {
        // Appends to the list that showUsers stored, keeping positions aligned with the adapter's.
        userList.addAll(userInfos);
        adapter.addAll(userInfos);
    }

    @Override
    public void showError() {
        mRecyclerView.showError();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onLoadMore() {
        // Called for the adapter's load-more; results come back through appendUsers.
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the first page, which returns through showUsers.
        presenter.loadData();
    }
}
