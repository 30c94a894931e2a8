// Stand-in for EasyRecyclerView's list view (com.jude:easyrecyclerview, not on Maven Central).
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A RecyclerView inside a pull-to-refresh layout, with a progress, an empty and an error view
 * shown in its place. setAdapterWithProgress shows the rows an adapter already holds; for an empty
 * adapter the progress view shows until its data first changes; then the list shows, or the empty
 * view when there is nothing to list.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeRefresh;
    private final RecyclerView recyclerView;
    private final FrameLayout progressView;
    private final FrameLayout emptyView;
    private final FrameLayout errorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs go only to FrameLayout here, so XML attributes such as layout_empty,
        // layout_progress and layout_error have no effect, unlike the library, which inflates
        // those layouts into its empty, progress and error views.
        super(context, attrs, defStyleAttr);
        swipeRefresh = new SwipeRefreshLayout(context);
        swipeRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        swipeRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = addPanel();
        progressView.addView(new ProgressBar(context),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        emptyView = addPanel();
        errorView = addPanel();
    }

    private FrameLayout addPanel() {
        FrameLayout panel = new FrameLayout(getContext());
        panel.setVisibility(GONE);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return panel;
    }

    public void setAdapterWithProgress(final RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                showContent(adapter);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                showContent(adapter);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                showContent(adapter);
            }
        });
        if (adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() > 0
                : adapter.getItemCount() > 0) {
            showContent(adapter);
        } else {
            showProgress();
        }
    }

    private void showContent(RecyclerView.Adapter adapter) {
        swipeRefresh.setRefreshing(false);
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() + ((RecyclerArrayAdapter) adapter).getHeaderCount()
                : adapter.getItemCount();
        show(count == 0 && emptyView.getChildCount() > 0 ? emptyView : swipeRefresh);
    }

    private void show(View view) {
        swipeRefresh.setVisibility(view == swipeRefresh ? VISIBLE : GONE);
        progressView.setVisibility(view == progressView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showError() {
        swipeRefresh.setRefreshing(false);
        show(errorView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** Pull-to-refresh on the list calls listener.onRefresh(). */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(listener);
    }

    public void setEmptyView(@LayoutRes int res) {
        emptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, emptyView);
    }

    public void setErrorView(@LayoutRes int res) {
        errorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, errorView);
    }

    public View getErrorView() {
        return errorView.getChildCount() > 0 ? errorView.getChildAt(0) : null;
    }

    public View getProgressView() {
        return progressView.getChildAt(0);
    }

    /** Touches on the list go to the listener, as the list fills this view. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        recyclerView.setOnTouchListener(listener);
    }
}
