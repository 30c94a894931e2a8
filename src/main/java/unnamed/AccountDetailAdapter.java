package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 账户明细列表的适配器：每行一个 AccountViewHolder（AccountViewHolderAdapter）。
 */
public class AccountDetailAdapter extends AccountViewHolderAdapter {

    public AccountDetailAdapter(Context context) {
        super(context);
    }

    public void setMoreView(int res, AccountAdapter.LoadMoreListener listener) {
        setMore(res, (OnLoadMoreListener) listener::loadMore);
    }

    public void setNoMoreView(int res) {
        setNoMore(res);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setErrorView(int res, final AccountAdapter.SearchListCallback callback) {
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

    /** The view shown while the next page loads. */
    public void addHeader(View view, AccountAdapter.LoadMoreListener listener) {
        setMore(view, (OnLoadMoreListener) listener::loadMore);
    }

    /** The view shown when there is no more page. */
    public void addFooter(View view) {
        setNoMore(view);
    }

    /** The view shown when loading the next page failed. */
    public void addHeader(View view) {
        setError(view);
    }
}
