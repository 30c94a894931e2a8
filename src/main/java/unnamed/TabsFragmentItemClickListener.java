/*
 * Turns an adapter item click into a call to openFriendDetail on the TabsFragment captured by
 * create, passing the clicked position through unchanged.
 */
package unnamed;

import com.velronia.chat.ui.fragment.TabsFragment;

public final class TabsFragmentItemClickListener implements AdapterCallbacks.ItemClickListener {
    private final TabsFragment fragment;

    private TabsFragmentItemClickListener(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterCallbacks.ItemClickListener create(TabsFragment fragment) {
        return new TabsFragmentItemClickListener(fragment);
    }

    @Override
    public void onItemClick(int position) {
        fragment.openFriendDetail(position);
    }
}
