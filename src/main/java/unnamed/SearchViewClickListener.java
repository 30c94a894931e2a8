/*
 * Click listener that routes a click on its view to SearchActivity.onReloadClick.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.SearchActivity;

public final class SearchViewClickListener
        implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchViewClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * The private constructor leaves this factory as the only way in, typed as
     * View.OnClickListener.
     */
    public static View.OnClickListener create(SearchActivity searchActivity) {
        return new SearchViewClickListener(searchActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed through as the argument.
        this.activity.onReloadClick(view);
    }
}
