package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The app's list adapter: EasyRecyclerView's RecyclerArrayAdapter, whose rows come from
 * createItemHolder, with the app's names for its listener types.
 */
public abstract class AdapterCallbacks<T> extends RecyclerArrayAdapter<T> {

    public interface ItemClickListener extends OnItemClickListener {
    }

    public interface ItemLongClickListener extends OnItemLongClickListener {
    }

    /** Asked for the next page when the more footer shows. */
    public interface SearchListView extends OnLoadMoreListener {
    }

    public interface CircleDataView extends OnMoreListener {
    }

    public interface SearchListCallback extends OnErrorListener {
    }

    public interface HeaderViewProvider extends ItemView {
    }

    public AdapterCallbacks(Context context) {
        super(context);
    }

    public abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
