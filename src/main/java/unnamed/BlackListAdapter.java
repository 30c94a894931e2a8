package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 黑名单列表的适配器：每行一个 UserHolder（UserHolderAdapter）。
 */
public class BlackListAdapter extends UserHolderAdapter {

    public BlackListAdapter(Context context) {
        super(context);
    }

    /** The view shown while the next page loads. */
    public void addHeader(View view, OnLoadMoreListener listener) {
        setMore(view, listener);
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
