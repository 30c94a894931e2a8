/*
 * Forwards each click, with the clicked view, to onErrorViewClick of the TabsFragment captured at
 * creation; instances come only from the static create method.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.fragment.TabsFragment;

public final class TabsFragmentClickListener implements View.OnClickListener {
    private final TabsFragment fragment;

    private TabsFragmentClickListener(TabsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TabsFragment fragment) {
        return new TabsFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onErrorViewClick(v);
    }
}
