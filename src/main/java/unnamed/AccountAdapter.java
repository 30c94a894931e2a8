package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public class AccountAdapter extends AdapterCallbacks {

    public AccountAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Every row is a UserNoticeViewHolder; viewType is not consulted.
        return new UserNoticeViewHolder(parent);
    }
}
