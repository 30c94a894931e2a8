package unnamed;

import com.velronia.chat.ui.activity.RedPacketActivity;

public final class RedPacketClickListenerB
        implements t.j {
    private final RedPacketActivity activity;

    private RedPacketClickListenerB(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    public static t.j create(RedPacketActivity redPacketActivity) {
        return new RedPacketClickListenerB(redPacketActivity);
    }

    /**
     * Routes this dialog click to onDialogShow, unlike RedPacketClickListener, which calls
     * onDialogConfirm.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onDialogShow(dialog, action);
    }
}
