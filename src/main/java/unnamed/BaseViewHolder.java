package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's row holder: EasyRecyclerView's BaseViewHolder. The adapter hands each item to
 * setData, which passes it on to bind.
 */
public abstract class BaseViewHolder<M> extends com.jude.easyrecyclerview.adapter.BaseViewHolder<M> {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(M data) {
        bind(data);
    }

    public void bind(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findView(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    protected View findViewById(@IdRes int id) {
        return itemView.findViewById(id);
    }

    protected RecyclerView.Adapter getAdapter() {
        return getOwnerAdapter();
    }
}
