/*
 * Item-click listener for AdapterCallbacks that hands the clicked position to
 * ZanListActivity.openFriendProfile.
 */
package unnamed;

import com.velronia.chat.ui.activity.ZanListActivity;

public final class ZanItemClickListener
        implements AdapterCallbacks.ItemClickListener {
    private final ZanListActivity activity;

    private ZanItemClickListener(ZanListActivity zanListActivity) {
        this.activity = zanListActivity;
    }

    /**
     * The constructor is private, so this factory is the only way in; callers see the
     * ItemClickListener interface.
     */
    public static AdapterCallbacks.ItemClickListener create(ZanListActivity zanListActivity) {
        return new ZanItemClickListener(zanListActivity);
    }

    @Override
    public void onItemClick(int i) {
        // The position goes on with no bounds check here.
        this.activity.openFriendProfile(i);
    }
}
