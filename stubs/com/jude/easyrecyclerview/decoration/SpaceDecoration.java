// Stand-in for EasyRecyclerView's SpaceDecoration (com.jude:easyrecyclerview, not on Maven Central).
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/** Even space between the items of a list or grid; headers and footers get none unless asked. */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position < 0 || adapter == null) {
            return;
        }
        int headers = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headers = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int dataPosition = position - headers;
        if (dataPosition < 0 || dataPosition >= dataCount) {
            if (paddingHeaderFooter) {
                outRect.set(paddingEdgeSide ? space : 0, 0, paddingEdgeSide ? space : 0, space);
            }
            return;
        }
        // Only a GridLayoutManager's span count is read, and offsets are always laid out as for a
        // vertical list; the library's SpaceDecoration also handles StaggeredGridLayoutManager and
        // horizontal orientation.
        int spans = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = dataPosition % spans;
        if (paddingEdgeSide) {
            outRect.left = space - column * space / spans;
            outRect.right = (column + 1) * space / spans;
        } else {
            outRect.left = column * space / spans;
            outRect.right = space - (column + 1) * space / spans;
        }
        outRect.top = dataPosition < spans && paddingStart ? space : 0;
        outRect.bottom = space;
    }
}
