/*
 * Forwards each click, with the clicked view, to onHeaderClick of the CircleTabFragment captured
 * at creation; the private constructor leaves create as the only way to build one.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.fragment.CircleTabFragment;

public final class CircleTabFragmentClickListener implements View.OnClickListener {
    private final CircleTabFragment fragment;

    private CircleTabFragmentClickListener(CircleTabFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CircleTabFragment fragment) {
        return new CircleTabFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onHeaderClick(v);
    }
}
