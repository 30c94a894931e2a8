/*
 * Adapts AdapterCallbacks.ItemClickListener to CircleMessageListActivity. Each item click passes
 * only the adapter position to openDetail, so the activity must map that position to its own data.
 */
package unnamed;

import com.velronia.chat.ui.activity.CircleMessageListActivity;

public final class CircleMessageItemClickListener implements AdapterCallbacks.ItemClickListener {
    private final CircleMessageListActivity activity;

    private CircleMessageItemClickListener(CircleMessageListActivity activity) {
        this.activity = activity;
    }

    public static AdapterCallbacks.ItemClickListener create(CircleMessageListActivity activity) {
        return new CircleMessageItemClickListener(activity);
    }

    @Override
    public void onItemClick(int position) {
        activity.openDetail(position);
    }
}
