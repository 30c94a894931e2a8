package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * An entry of the chat's "+" panel. The chat screen hands it the session and takes the messages
 * it sends.
 */
public abstract class SessionAction implements Serializable {

    /**
     * The chat screen that hosts the actions.
     */
    public interface Container {
        Activity getActivity();

        String getAccount();

        SessionTypeEnum getSessionType();

        void sendMessage(IMMessage message);
    }

    private final int iconResId;
    private final int titleResId;
    private transient Container container;
    private int index;

    protected SessionAction(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setContainer(Container container, int index) {
        this.container = container;
        this.index = index;
    }

    public Activity getActivity() {
        return container.getActivity();
    }

    public String getAccount() {
        return container.getAccount();
    }

    public SessionTypeEnum getSessionType() {
        return container.getSessionType();
    }

    /**
     * Puts the action's position above the low 8 bits, so the chat screen can hand the result
     * back to this action with the code it asked for.
     */
    protected int makeRequestCode(int code) {
        if ((code & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        return ((index + 1) << 8) + (code & 0xff);
    }

    protected void sendMessage(IMMessage message) {
        container.sendMessage(message);
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
