package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class AccountAdapter extends AdapterCallbacks {

    /** Asked for the next page when the more footer shows. */
    public interface LoadMoreListener {
        void loadMore();
    }

    /** Told when the load-more error footer shows (onError) and when it is tapped (onNoMore). */
    public interface SearchListCallback {
        void onError();

        void onNoMore();
    }

    public AccountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Every row is a UserNoticeViewHolder; viewType is not consulted.
        return new UserNoticeViewHolder(parent);
    }
}
