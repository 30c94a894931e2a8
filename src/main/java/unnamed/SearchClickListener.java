/*
 * Click listener that routes a click on its view to SearchActivity.onBackClick.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.SearchActivity;

public final class SearchClickListener
        implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * The private constructor makes this factory the only source, typed as View.OnClickListener.
     */
    public static View.OnClickListener create(SearchActivity searchActivity) {
        return new SearchClickListener(searchActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded as the argument.
        this.activity.onBackClick(view);
    }
}
