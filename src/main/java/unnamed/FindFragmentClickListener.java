/*
 * Forwards each click, with the clicked view, to onRetryClick of the FindFragment captured at
 * creation; the private constructor makes create the only factory.
 */
package unnamed;

import android.view.View;

import com.velronia.chat.ui.fragment.FindFragment;

public final class FindFragmentClickListener implements View.OnClickListener {
    private final FindFragment fragment;

    private FindFragmentClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(FindFragment fragment) {
        return new FindFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onRetryClick(v);
    }
}
