/*
 * Shows one circle feed list, chosen by the type argument, with pull-to-refresh, paged loading, an
 * unread-message header and a floating heart effect. onCreate builds the adapter and
 * CirclePresenter for that type. onViewCreated configures the list and asks the presenter for the
 * unread hint. The presenter then drives the view through the CircleView callbacks: showCircles
 * replaces the list, appendCircles adds a page, and the header methods toggle and fill the unread
 * banner. While registered, from onViewCreated to onDestroyView, like-button tap events spawn
 * hearts.
 */
package com.velronia.chat.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.CircleInfo;
import com.velronia.chat.ui.activity.CircleMessageListActivity;
import com.velronia.chat.ui.view.PeriscopeLayout;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import unnamed.AdapterCallbacks;
import unnamed.BaseFragment;
import unnamed.CircleContract;
import unnamed.UserPrefs;
import unnamed.CirclePresenter;
import unnamed.CircleAdapter;
import unnamed.CircleTabFragmentClickListener;
import unnamed.IoUtils;

public class CircleTabFragment extends BaseFragment<CirclePresenter> implements SwipeRefreshLayout
    .OnRefreshListener, AdapterCallbacks.CircleDataView, CircleContract.CircleView {
    @BindView(R.id.rcv_circle)
    EasyRecyclerView mRcvCircle;
    @BindView(R.id.periscope)
    PeriscopeLayout mPeriscope;
    @BindView(R.id.iv_headView_icon)
    SimpleDraweeView mHeadViewIcon;
    @BindView(R.id.tv_headView_message)
    TextView mHeadViewMessage;
    @BindView(R.id.lyt_header)
    LinearLayout mLytHeader;

    /**
     * Created in onCreate, so it outlives view recreation and is reattached in each onViewCreated.
     */
    private CircleAdapter adapter;
    /**
     * Argument key for the feed type; newInstance writes it and onCreate reads it.
     */
    public static final String KEY_TYPE = "type";

    public static CircleTabFragment newInstance(int type) {
        CircleTabFragment fragment = new CircleTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and the presenter get the same type, so the list and its data source agree.
        adapter = new CircleAdapter(getActivity(), getArguments().getInt(KEY_TYPE));
        presenter = new CirclePresenter(this, getActivity(), getArguments().getInt(KEY_TYPE));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_tab;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered while the views exist, so zanAction only runs with its views bound.
        EventBus.getDefault().register(this);
        mRcvCircle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvCircle.setAdapterWithProgress(adapter);
        mRcvCircle.setRefreshListener(this);
        // This fragment is the load-more listener, so footer events arrive at onMoreShow and
        // onMoreClick.
        adapter.setMore(R.layout.circle_footer_more, this);
        adapter.setNoMore(R.layout.circle_footer_nomore);
        DefaultItemAnimator animator = new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                // Returning true lets a changed item animate in its existing holder, instead of
                // cross-fading between two holders.
                return true;
            }
        };
        mRcvCircle.setItemAnimator(animator);
        // Both showing and tapping the error footer call resumeMore, so load-more is retried
        // without any other input.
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
        mLytHeader.setOnClickListener(CircleTabFragmentClickListener.create(this));
        // Once the views are bound, the unread header shows what the message set holds.
        presenter.showUnreadHint();
    }

    public void onHeaderClick(View v) {
        // The banner is hidden and the stored message set cleared first. Then other subscribers
        // are told through circle_unread_clean with 0, and only then does the message list open.
        hideHeader();
        UserPrefs.clearMessageSet(getActivity());
        EventBus.getDefault().post(0, "circle_unread_clean");
        BaseActivity.startPage(getActivity(), CircleMessageListActivity.class);
    }

    @Override
    public void onMoreShow() {
        // Fired when the load-more footer appears; the presenter fetches the next page and returns
        // it through appendCircles.
        presenter.onLoadMore();
    }

    @Override
    public void onMoreClick() {
    }

    @Override
    public void onRefresh() {
        presenter.onRefresh();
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
    public void showCircles(List<CircleInfo> infos) {
        // Clears old items before adding, so this replaces the list. With 7 items, the footers are
        // swapped for placeholders first. With 10 or more, the layout footers set in onViewCreated
        // stay.
        adapter.clear();
        if (infos != null && infos.size() < 10) {
            addFooterPlaceholders();
        }
        adapter.addAll(infos);
        mRcvCircle.getProgressView().setVisibility(View.GONE);
    }

    public void addFooterPlaceholders() {
        // Empty View instances stand in for the load-more, no-more and error footers, so nothing
        // visible appears below a short list. This fragment stays the more listener.
        adapter.setMore(new View(getActivity()), this);
        adapter.setNoMore(new View(getActivity()));
        adapter.setError(new View(getActivity()));
    }

    @Override
    public void appendCircles(List<CircleInfo> infos) {
        // Adds after the existing items without clearing; used for pages after the first.
        adapter.addAll(infos);
    }

    @Override
    public void showHeader() {
        // Only a GONE header becomes visible; an INVISIBLE one is left as it is. hideHeader
        // mirrors this, acting only on VISIBLE.
        if (mLytHeader.getVisibility() == View.GONE) {
            mLytHeader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideHeader() {
        if (mLytHeader.getVisibility() == View.VISIBLE) {
            mLytHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHeaderIcon(String url) {
        mHeadViewIcon.setImageURI(Uri.parse(url));
    }

    @Override
    public void showUnreadCount(int count) {
        // For count 3, the text is 3 followed by the fixed suffix; %1$s formats the int through
        // its string form.
        mHeadViewMessage.setText(String.format("%1$s条新消息", count));
    }


    // location[1] is the vertical position of the tapped like button
    @Subscriber(tag = "circle_zan_click")
    public void zanAction(int[] location) {
        // Subtracts the 78dp offset in pixels from the tap's y. For example, if location[1] is 400
        // and the conversion gives 156, the offset y is 244. That is at least 130, so a heart
        // starts at 244; results below 130 add no heart.
        if (location[1] - IoUtils.dpToPx(getActivity(), 78.0F) >= 130) {
            mPeriscope.addHeart(location[1] - IoUtils.dpToPx(getActivity(), 78.0F));
        }
    }

}
