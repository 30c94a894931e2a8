/*
 * Defers a call to showApproveGuide on one MineFragment; create is the only way to build one, and
 * each run repeats the call.
 */
package unnamed;

import com.velronia.chat.ui.fragment.MineFragment;

public final class ApproveGuideRunnable implements Runnable {
    private final MineFragment fragment;

    private ApproveGuideRunnable(MineFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MineFragment fragment) {
        return new ApproveGuideRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showApproveGuide();
    }
}
