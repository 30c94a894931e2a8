/*
 * onClick calls CircleMessageListActivity.onErrorViewClick with the clicked view. create binds the
 * listener to one activity, and that activity's handler decides what the click does.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.CircleMessageListActivity;

public final class CircleMessageReplyClickListener implements View.OnClickListener {
    private final CircleMessageListActivity activity;

    private CircleMessageReplyClickListener(CircleMessageListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CircleMessageListActivity activity) {
        return new CircleMessageReplyClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onErrorViewClick(v);
    }
}
