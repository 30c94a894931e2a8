/*
 * Adapts an adapter item click to FindFragment: each onItemClick passes the position unchanged to
 * the fragment's own onItemClick, and create is the only way to obtain an instance.
 */
package unnamed;

import com.velronia.chat.ui.fragment.FindFragment;

public final class FindFragmentItemClickListener implements AdapterCallbacks.ItemClickListener {
    private final FindFragment fragment;

    private FindFragmentItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterCallbacks.ItemClickListener create(FindFragment fragment) {
        return new FindFragmentItemClickListener(fragment);
    }

    @Override
    public void onItemClick(int position) {
        fragment.onItemClick(position);
    }
}
