/*
 * Turns a view click into a call to BlackListActivity.onRetryClick with the clicked view, and
 * create binds one listener to one activity.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.BlackListActivity;

public final class BlackListClickListener implements View.OnClickListener {
    private final BlackListActivity activity;

    private BlackListClickListener(BlackListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BlackListActivity activity) {
        return new BlackListClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick(v);
    }
}
