// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview, not on Maven Central).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter with header and footer views, item clicks and a footer that asks for the next page
 * (more), tells that there is none (no more) or that loading failed (error).
 * Rows run: headers, data items, footers, then the more/no-more/error footer once one is set.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private final Context context;
    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    private EventFooter eventFooter;

    public RecyclerArrayAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> collection) {
        int start = headers.size() + objects.size();
        if (collection != null) {
            objects.addAll(collection);
        }
        int count = collection == null ? 0 : collection.size();
        notifyItemRangeInserted(start, count);
        if (eventFooter != null) {
            eventFooter.dataAdded(count);
        }
    }

    public void clear() {
        objects.clear();
        if (eventFooter != null) {
            eventFooter.state = EventFooter.HIDE;
        }
        notifyDataSetChanged();
    }

    public void update(T object, int position) {
        objects.set(position, object);
        notifyItemChanged(headers.size() + position);
    }

    public int getCount() {
        return objects.size();
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public Context getContext() {
        return context;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + objects.size() + footers.size() - 1);
    }

    public void removeFooter(ItemView view) {
        int index = footers.indexOf(view);
        if (index >= 0) {
            footers.remove(index);
            notifyItemRemoved(headers.size() + objects.size() + index);
        }
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size() + (eventFooter == null ? 0 : 1);
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        setMore(inflate(res), listener);
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        eventFooter().setMore(view, listener, null);
    }

    public void setMore(@LayoutRes int res, OnMoreListener listener) {
        setMore(inflate(res), listener);
    }

    public void setMore(View view, OnMoreListener listener) {
        eventFooter().setMore(view, null, listener);
    }

    public void setNoMore(@LayoutRes int res) {
        setNoMore(inflate(res));
    }

    public void setNoMore(View view) {
        eventFooter().noMoreView = view;
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        setError(inflate(res));
        eventFooter.errorListener = listener;
    }

    public void setError(View view) {
        eventFooter().errorView = view;
    }

    /** Asks for the next page again, after a load that failed or stopped. */
    public void resumeMore() {
        if (eventFooter != null) {
            eventFooter.loading = false;
            eventFooter.state = eventFooter.moreView == null ? EventFooter.HIDE : EventFooter.MORE;
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /** For a GridLayoutManager of maxCount columns: headers and footers take the whole row. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int dataPosition = position - headers.size();
                return dataPosition >= 0 && dataPosition < objects.size() ? 1 : maxCount;
            }
        };
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Every data row gets view type 0 here, so a subclass cannot give rows of its own types;
        // the library's adapter asks an overridable getViewType for each data row.
        ItemView view = itemViewAt(position);
        return view == null ? 0 : System.identityHashCode(view);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ItemView view : allItemViews()) {
            if (System.identityHashCode(view) == viewType) {
                View itemView = view.onCreateView(parent);
                // A header that hands out one fixed view leaves the holder it was in.
                if (itemView.getParent() != null) {
                    ((ViewGroup) itemView.getParent()).removeView(itemView);
                }
                return new BaseViewHolder(itemView);
            }
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return itemLongClickListener != null
                        && itemLongClickListener.onItemLongClick(holder.getAdapterPosition() - headers.size());
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView view = itemViewAt(position);
        if (view != null) {
            view.onBindView(holder.itemView);
        } else {
            holder.setData(objects.get(position - headers.size()));
        }
    }

    private ItemView itemViewAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int footer = position - headers.size() - objects.size();
        if (footer < 0) {
            return null;
        }
        return footer < footers.size() ? footers.get(footer) : eventFooter;
    }

    private List<ItemView> allItemViews() {
        List<ItemView> views = new ArrayList<>(headers);
        views.addAll(footers);
        if (eventFooter != null) {
            views.add(eventFooter);
        }
        return views;
    }

    private View inflate(@LayoutRes int res) {
        return LayoutInflater.from(context).inflate(res, new FrameLayout(context), false);
    }

    private EventFooter eventFooter() {
        if (eventFooter == null) {
            eventFooter = new EventFooter();
            notifyItemInserted(getItemCount() - 1);
        }
        return eventFooter;
    }

    /** The last row: shows the more, no-more or error view for the state of the paging. */
    private class EventFooter implements ItemView {
        /**
         * Nothing in this stub ever sets the ERROR state, so an error view and its listener are
         * stored but never shown; in the library, pausing the load-more shows the error view.
         */
        static final int HIDE = 0, MORE = 1, NO_MORE = 2, ERROR = 3;
        int state = HIDE;
        boolean loading;
        View moreView, noMoreView, errorView;
        OnLoadMoreListener loadMoreListener;
        OnMoreListener moreListener;
        OnErrorListener errorListener;

        void setMore(View view, OnLoadMoreListener loadMore, OnMoreListener more) {
            moreView = view;
            loadMoreListener = loadMore;
            moreListener = more;
        }

        /** A page came in: more is asked for while pages bring items; an empty page ends it. */
        void dataAdded(int count) {
            loading = false;
            if (count > 0 && moreView != null) {
                state = MORE;
            } else {
                state = noMoreView != null ? NO_MORE : HIDE;
            }
            notifyItemChanged(getItemCount() - 1);
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return frame;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout frame = (FrameLayout) view;
            frame.removeAllViews();
            View shown = state == MORE ? moreView : state == NO_MORE ? noMoreView : state == ERROR ? errorView : null;
            if (shown == null) {
                return;
            }
            if (shown.getParent() != null) {
                ((ViewGroup) shown.getParent()).removeView(shown);
            }
            frame.addView(shown);
            if (state == MORE) {
                shown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moreListener != null) {
                            moreListener.onMoreClick();
                        }
                    }
                });
                if (!loading) {
                    loading = true;
                    // Posted: the listener may add items, which RecyclerView refuses during a layout.
                    frame.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loadMoreListener != null) {
                                loadMoreListener.onLoadMore();
                            }
                            if (moreListener != null) {
                                moreListener.onMoreShow();
                            }
                        }
                    });
                }
            } else if (state == ERROR && errorListener != null) {
                errorListener.onErrorShow();
                shown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        errorListener.onErrorClick();
                    }
                });
            }
        }
    }
}
