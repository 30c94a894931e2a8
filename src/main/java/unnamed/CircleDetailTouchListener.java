/*
 * Passes every touch event on a view to CircleDetailActivity.onCommentAreaTouch and returns its
 * result. A true result tells Android the event is consumed, so the view's own onTouchEvent is
 * skipped for it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.velronia.chat.ui.activity.CircleDetailActivity;

public final class CircleDetailTouchListener implements View.OnTouchListener {
    private final CircleDetailActivity activity;

    private CircleDetailTouchListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(CircleDetailActivity activity) {
        return new CircleDetailTouchListener(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onCommentAreaTouch(v, event);
    }
}
