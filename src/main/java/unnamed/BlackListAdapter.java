/*
 * Only passes the context up; rows are created by BlackListUserHolderAdapter, unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * 黑名单列表的适配器：每行一个 BlackListUserHolder（BlackListUserHolderAdapter）。
 */
public class BlackListAdapter extends BlackListUserHolderAdapter {

    public BlackListAdapter(Context context) {
        super(context);
    }
}
