package unnamed;

import android.content.Context;

/**
 * 黑名单列表的适配器：每行一个 BlackListUserHolder（GenericAdapterB）。
 */
public class BlackListAdapter extends GenericAdapterB {

    public BlackListAdapter(Context context) {
        super(context);
    }
}
