package unnamed;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Clicks on a sender's avatar in the chat.
 */
public interface SessionEventListener {
    void onSenderClicked(Context context, IMMessage message);

    void onSenderLongClicked(Context context, IMMessage message);
}
