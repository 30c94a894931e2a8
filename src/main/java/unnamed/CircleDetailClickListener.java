/*
 * Forwards clicks on a view to CircleDetailActivity.onErrorViewClick, passing the clicked view
 * along. Because the constructor is private, create is the only way to build one bound to an
 * activity.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.CircleDetailActivity;

public final class CircleDetailClickListener implements View.OnClickListener {
    private final CircleDetailActivity activity;

    private CircleDetailClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CircleDetailActivity activity) {
        return new CircleDetailClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onErrorViewClick(v);
    }
}
