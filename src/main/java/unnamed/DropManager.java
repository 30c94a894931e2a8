package unnamed;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.velronia.chat.netease.uikit.common.ui.drop.DropCover;

/**
 * Drag-to-clear of unread badges. A dropped contact's unread count is cleared; "0" stands for
 * every conversation.
 */
public class DropManager {

    private static final DropManager INSTANCE = new DropManager();

    private DropCover dropCover;
    private Object draggingContact;
    private Object explosionFlag;
    private View badge;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    /**
     * The cover is made on first use, once the chat kit knows the application context.
     */
    public DropCover getDropCover() {
        if (dropCover == null && ChatManager.getContext() != null) {
            dropCover = new DropCover(ChatManager.getContext());
            dropCover.addDropListener((pickedObj, isAllPicked) -> onDropped(pickedObj, isAllPicked));
        }
        return dropCover;
    }

    public boolean isDropEnabled() {
        return dropCover == null || !dropCover.isDragging();
    }

    public void setDraggingContact(Object contact) {
        draggingContact = contact;
    }

    public Object getExplosionFlag() {
        return explosionFlag;
    }

    public DropManager getDropController() {
        return this;
    }

    public void start(View view, CharSequence text) {
        badge = view;
        explosionFlag = null;
        getDropCover().start(view, text, draggingContact);
    }

    public void onDragMove(float x, float y) {
        getDropCover().move(x, y);
    }

    public void onDragEnd() {
        getDropCover().end();
    }

    private void onDropped(Object pickedObj, boolean isAllPicked) {
        if (!isAllPicked) {
            badge.setVisibility(View.VISIBLE);
            return;
        }
        explosionFlag = pickedObj;
        MsgService service = NIMClient.getService(MsgService.class);
        if (pickedObj instanceof RecentContact) {
            RecentContact contact = (RecentContact) pickedObj;
            service.clearUnreadCount(contact.getContactId(), contact.getSessionType());
        } else if ("0".equals(pickedObj)) {
            for (RecentContact contact : service.queryRecentContactsBlock()) {
                service.clearUnreadCount(contact.getContactId(), contact.getSessionType());
            }
        }
    }
}
