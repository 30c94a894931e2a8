package unnamed;

import com.velronia.chat.ui.activity.CircleMessageLIstActivity;

public final class CircleMessageItemClickListener implements AdapterCallbacks.ItemClickListener {
    private final CircleMessageLIstActivity activity;

    private CircleMessageItemClickListener(CircleMessageLIstActivity activity) {
        this.activity = activity;
    }

    public static AdapterCallbacks.ItemClickListener create(CircleMessageLIstActivity activity) {
        return new CircleMessageItemClickListener(activity);
    }

    @Override
    public void onItemClick(int position) {
        // The adapter position is passed on unchanged; the activity opens the detail for it.
        activity.openDetail(position);
    }
}
