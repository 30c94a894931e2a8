/*
 * Adapter that builds a UserJobNoticeViewHolder for every item row, ignoring viewType; all other
 * behaviour comes from AdapterCallbacks.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class UserJobNoticeAdapter extends AdapterCallbacks {

    public UserJobNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new UserJobNoticeViewHolder(parent);
    }
}
