package unnamed;

import com.velronia.chat.ui.activity.RedPacketActivity;

public final class RedPacketClickListener
        implements t.j {
    private final RedPacketActivity activity;

    private RedPacketClickListener(RedPacketActivity redPacketActivity) {
        this.activity = redPacketActivity;
    }

    public static t.j create(RedPacketActivity redPacketActivity) {
        return new RedPacketClickListener(redPacketActivity);
    }

    /**
     * Routes this dialog click to onDialogConfirm; RedPacketClickListenerB targets onDialogShow,
     * so keep the two apart.
     */
    @Override
    public void onClick(t dialog, p action) {
        this.activity.onDialogConfirm(dialog, action);
    }
}
