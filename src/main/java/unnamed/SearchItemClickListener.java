/*
 * List item-click listener that hands the clicked position to SearchActivity.openFriendProfile.
 */
package unnamed;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.velronia.chat.ui.activity.SearchActivity;

public final class SearchItemClickListener
        implements RecyclerArrayAdapter.OnItemClickListener {
    private final SearchActivity activity;

    private SearchItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; it returns the
     * adapter's listener interface.
     */
    public static RecyclerArrayAdapter.OnItemClickListener create(SearchActivity searchActivity) {
        return new SearchItemClickListener(searchActivity);
    }

    @Override
    public void onItemClick(int i) {
        // The position is forwarded without a bounds check, so the activity has to map it to a
        // valid item itself.
        this.activity.openFriendProfile(i);
    }
}
