/*
 * Click listener that routes a click on its view to ZanListActivity.onRetryClick.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.activity.ZanListActivity;

public final class ZanViewClickListener
        implements View.OnClickListener {
    private final ZanListActivity activity;

    private ZanViewClickListener(ZanListActivity zanListActivity) {
        this.activity = zanListActivity;
    }

    /**
     * The private constructor makes this factory the only source, typed as View.OnClickListener.
     */
    public static View.OnClickListener create(ZanListActivity zanListActivity) {
        return new ZanViewClickListener(zanListActivity);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is forwarded as the argument.
        this.activity.onRetryClick(view);
    }
}
