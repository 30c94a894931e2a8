/*
 * Routes a TextView's editor actions to CircleDetailActivity.onEditorAction and returns that
 * method's boolean unchanged. The activity alone therefore decides whether Android treats the
 * action as handled or falls back to its default behaviour.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.velronia.chat.ui.activity.CircleDetailActivity;

public final class CircleDetailEditorActionListener implements TextView.OnEditorActionListener {
    private final CircleDetailActivity activity;

    private CircleDetailEditorActionListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    public static TextView.OnEditorActionListener create(CircleDetailActivity activity) {
        return new CircleDetailEditorActionListener(activity);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return activity.onEditorAction(v, actionId, event);
    }
}
