// Stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview, not on Maven Central).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Called by RecyclerArrayAdapter with the item of this row. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** The adapter of the RecyclerView holding this row, or null while the row is detached. */
    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        return itemView.getParent() instanceof RecyclerView
                ? (A) ((RecyclerView) itemView.getParent()).getAdapter() : null;
    }

    /** Position of the row's item in the adapter's data, headers left out. */
    protected int getDataPosition() {
        RecyclerView.Adapter adapter = getOwnerAdapter();
        int headers = adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getHeaderCount() : 0;
        return getAdapterPosition() - headers;
    }
}
