package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Content of one chat row. The chat list puts it between the avatars, inside a bubble.
 */
public abstract class BaseChatHolder {

    protected IMMessage message;
    protected View rootView;
    protected Context context;

    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected abstract void bindData();

    public View create(Context context, ViewGroup parent) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        bindViews();
        rootView.setOnClickListener(v -> onRootClick());
        return rootView;
    }

    public void bind(IMMessage message) {
        this.message = message;
        bindData();
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Bubble background of a received message; 0 keeps the default.
     */
    protected int getPlaceholderResId() {
        return 0;
    }

    /**
     * Bubble background of a sent message; 0 keeps the default.
     */
    protected int getErrorResId() {
        return 0;
    }

    public int getBubbleResId() {
        return isReceived() ? getPlaceholderResId() : getErrorResId();
    }

    protected void onRootClick() {
    }

    /**
     * Notices with links sit in the middle of the list, without avatar or bubble.
     */
    protected boolean allowsLinks() {
        return false;
    }

    public boolean isMiddleItem() {
        return allowsLinks();
    }

    protected boolean shouldShowTip() {
        return isReceived();
    }

    private boolean isReceived() {
        return message.getDirect() == MsgDirectionEnum.In;
    }
}
