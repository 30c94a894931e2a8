/*
 * Defers a call to showScanGuide on one MsgFragment; create is the only factory, and every run
 * repeats the call.
 */
package unnamed;

import com.velronia.chat.ui.fragment.MsgFragment;

public final class MsgFragmentRunnable implements Runnable {
    private final MsgFragment fragment;

    private MsgFragmentRunnable(MsgFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MsgFragment fragment) {
        return new MsgFragmentRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showScanGuide();
    }
}
