/*
 * Routes a view click to CircleMessageListActivity.showClearDialog, passing the clicked view.
 * create builds a listener bound to a single activity, which decides what the dialog offers.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.CircleMessageListActivity;

public final class CircleMessageBackClickListener implements View.OnClickListener {
    private final CircleMessageListActivity activity;

    private CircleMessageBackClickListener(CircleMessageListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CircleMessageListActivity activity) {
        return new CircleMessageBackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showClearDialog(v);
    }
}
