package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.CircleMessageLIstActivity;

public final class CircleMessageReplyClickListener implements View.OnClickListener {
    private final CircleMessageLIstActivity activity;

    private CircleMessageReplyClickListener(CircleMessageLIstActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CircleMessageLIstActivity activity) {
        return new CircleMessageReplyClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // Any click on the attached view is handled by the activity's onErrorViewClick.
        activity.onErrorViewClick(v);
    }
}
