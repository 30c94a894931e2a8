/*
 * Adapter that builds a FriendCircleViewHolder for each item row, whatever viewType is passed; all
 * other behaviour comes from AdapterCallbacks.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class FriendCircleAdapter extends AdapterCallbacks {
    public FriendCircleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new FriendCircleViewHolder(parent);
    }
}
