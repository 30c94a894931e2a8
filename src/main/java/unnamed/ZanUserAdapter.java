package unnamed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * The like list's adapter: AccountAdapter's user rows, with the footer and listener setters under
 * the names ZanListActivity calls.
 */
public class ZanUserAdapter extends AccountAdapter {

    public ZanUserAdapter(Context context) {
        super(context);
    }

    public void setMoreView(@LayoutRes int res, AccountAdapter.LoadMoreListener listener) {
        setMore(res, (OnLoadMoreListener) listener::loadMore);
    }

    public void setNoMoreView(@LayoutRes int res) {
        setNoMore(res);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setErrorView(@LayoutRes int res, final AccountAdapter.SearchListCallback callback) {
        setError(res, new OnErrorListener() {
            @Override
            public void onErrorShow() {
                callback.onError();
            }

            @Override
            public void onErrorClick() {
                callback.onNoMore();
            }
        });
    }

    /** A blank more footer that still asks for the next page. */
    public void addHeader(View view, AccountAdapter.LoadMoreListener listener) {
        setMore(view, (OnLoadMoreListener) listener::loadMore);
    }

    /** A blank no-more footer. */
    public void addFooter(View view) {
        setNoMore(view);
    }

    /** A blank error footer. */
    public void addHeader(View view) {
        setError(view);
    }
}
