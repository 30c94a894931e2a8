package unnamed;

import android.content.Context;

/**
 * 黑名单列表的适配器：每行一个 BlackListUserHolder（UserHolderAdapter）。
 */
public class BlackListAdapter extends UserHolderAdapter {

    public BlackListAdapter(Context context) {
        super(context);
    }
}
