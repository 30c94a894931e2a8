package unnamed;

import com.velronia.chat.ui.activity.SearchActivity;

public final class SearchItemClickListener
        implements ash.d {
    private final SearchActivity activity;

    private SearchItemClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    public static ash.d create(SearchActivity searchActivity) {
        return new SearchItemClickListener(searchActivity);
    }

    /**
     * The index is passed on unchecked; this class does no range check before openFriendProfile.
     */
    @Override
    public void onItemClick(int i) {
        this.activity.openFriendProfile(i);
    }
}
