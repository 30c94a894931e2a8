/*
 * Adapter that builds a UserViewHolder for every item row, ignoring viewType; all other behaviour
 * comes from AdapterCallbacks.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class UserAdapter extends AdapterCallbacks {

    public UserAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(parent);
    }
}
