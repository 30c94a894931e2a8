/*
 * Shows a paged list of users for one list type taken from the fragment arguments. onCreate reads
 * the type and builds a UserListPresenter for it; onViewCreated sets up the recycler view with its
 * empty, error and footer views and its click listeners; each onResume asks the presenter to load
 * the list again. The presenter answers through showUsers for a new list, appendUsers for a
 * further page and showError, and onLoadMore, registered with the adapter through setMore, asks it
 * for the next page. contacts mirrors the adapter's items so a tapped position can be turned into
 * a user id.
 */
package com.velronia.chat.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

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
import unnamed.UserJobNoticeAdapter;
import unnamed.TabsFragmentClickListener;
import unnamed.TabsFragmentItemClickListener;
import unnamed.UserListContract;
import unnamed.UserListPresenter;

public class TabsFragment extends BaseFragment<UserListContract.UserListPresenterContract> implements AdapterCallbacks.SearchListView, UserListContract.UserListView {
  public static final String TYPE_KEY = "type";

  private UserJobNoticeAdapter adapter;

  @BindView(R.id.recycler_view)
  EasyRecyclerView mRecyclerView;
  /**
   * Kept in the same order as the adapter's items, because openFriendDetail indexes it by adapter
   * position.
   */
  private List<UserInfo> contacts;
  /**
   * 0, 1 and 2 each select an empty view in setupRecyclerView; if the arguments are missing it
   * stays 0.
   */
  private int type;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    contacts = new ArrayList<>();
    Bundle args = getArguments();
    if (args != null) {
      type = args.getInt(TYPE_KEY);
    }
    // The type is read before the presenter is built, since the presenter takes it as an argument.
    presenter = new UserListPresenter(this, getActivity(), type);
    adapter = new UserJobNoticeAdapter(context);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupRecyclerView();
    setupListeners();
  }

  @Override public void onResume() {
    super.onResume();
    presenter.loadUsers(type);
  }

  public static TabsFragment newInstance(int type) {
    TabsFragment fragment = new TabsFragment();
    Bundle args = new Bundle();
    args.putInt(TYPE_KEY, type);
    fragment.setArguments(args);
    return fragment;
  }

  private void setupRecyclerView() {
    mRecyclerView.setAdapterWithProgress(adapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    mRecyclerView.setErrorView(R.layout.view_error);

    adapter.setMore(R.layout.view_header, this);
    adapter.setNoMore(R.layout.view_footer);
    // Type 0 shows the empty-contacts view, 1 the empty-system-message view and 2 the
    // empty-blacklist view; any other type sets no empty view here.
    if (type == 0) {
      mRecyclerView.setEmptyView(R.layout.view_empty_contacts);
    } else if (type == 1) {
      mRecyclerView.setEmptyView(R.layout.view_empty_system_message);
    } else if (type == 2) {
      mRecyclerView.setEmptyView(R.layout.view_empty_blacklist);
    }
  }

  private void setupListeners() {
    adapter.setOnItemClickListener(TabsFragmentItemClickListener.create(this));
    // Both callbacks call resumeMore, so the error footer appearing and being tapped are handled
    // the same way.
    adapter.setError(R.layout.layout_search_bar, new AdapterCallbacks.SearchListCallback() {
      @Override public void onErrorShow() {
        adapter.resumeMore();
      }

      @Override public void onErrorClick() {
        adapter.resumeMore();
      }
    });
    mRecyclerView.getErrorView().setOnClickListener(TabsFragmentClickListener.create(this));
  }

  public void openFriendDetail(int position) {
    Intent intent = new Intent(getActivity(), FriendActivity.class);
    // The user id goes under the key tagetId, which FriendActivity must read with exactly that
    // key.
    intent.putExtra("tagetId", contacts.get(position).getUserId());
    BaseActivity.launchIntent(getActivity() , intent);
  }

  public void onErrorViewClick(View v) {
    // The progress view is shown again before reloading, since the error view covered the list.
    mRecyclerView.showProgress();
    presenter.loadUsers(type);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_tabs;
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void showMessage(String msg) {

  }

  @Override public void showUsers(List<UserInfo> userInfoList) {
    // contacts now refers to the list passed in, not a copy, so appendUsers later adds to that
    // same list.
    contacts = userInfoList;
    adapter.clear();
    // With fewer than 10 users, such as 7, the load-more, no-more and error footers become blank
    // views. A full page puts them back.
    if (userInfoList != null && userInfoList.size() < 10) {
      padListWithPlaceholders();
    } else {
      adapter.setMore(R.layout.view_header, this);
      adapter.setNoMore(R.layout.view_footer);
      adapter.setError(View.inflate(context, R.layout.layout_search_bar, null));
    }
    adapter.addAll(userInfoList);
    // The progress view is hidden directly once the items are in place.
    mRecyclerView.getProgressView().setVisibility(View.GONE);
  }

  // Blank views replace the load-more, no-more and error footers when the list is short
  public void padListWithPlaceholders() {
    // Blank View objects stand in for the three footers so nothing visible shows below a short
    // list, while this fragment stays registered as the load-more listener.
    adapter.setMore(new View(context),this);
    adapter.setNoMore(new View(context));
    adapter.setError(new View(context));
  }

  @Override public void appendUsers(List<UserInfo> list) {
    contacts.addAll(list);
    adapter.addAll(list);
  }

  @Override public void showError() {
    mRecyclerView.showError();
  }

  @Override public void onLoadMore() {
    presenter.loadMore();
  }

}
