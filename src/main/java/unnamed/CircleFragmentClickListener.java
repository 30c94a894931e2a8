/*
 * Routes clicks on any view it is attached to into onPublishClick of one CircleFragment, passing
 * the clicked view on; instances come only from create.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.fragment.CircleFragment;

public final class CircleFragmentClickListener implements View.OnClickListener {
    private final CircleFragment fragment;

    private CircleFragmentClickListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CircleFragment fragment) {
        return new CircleFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onPublishClick(v);
    }
}
