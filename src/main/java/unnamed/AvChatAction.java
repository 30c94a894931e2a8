/*
 * Session panel action that starts an outgoing audio or video call to the session's account. The
 * call type given at construction picks both the icon and the label, with anything other than
 * AUDIO treated as video. A click checks network availability first and shows a short toast
 * instead of calling when no network is available.
 */
package unnamed;

import android.widget.Toast;

import com.velronia.chat.netease.avchat.activity.AVChatActivity;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 发起的视频聊天
 */

public class AvChatAction extends SessionAction {
    private AVChatType avChatType;

    public AvChatAction(AVChatType avChatType) {
        super(avChatType == AVChatType.AUDIO ? R.drawable.message_audio_chat_selector : R.drawable.message_video_chat_selector,
                avChatType == AVChatType.AUDIO ? R.string.input_panel_audio_chat : R.string.input_panel_video_chat);
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            startCall(avChatType);
        } else {
            Toast.makeText(getActivity(), com.netease.nim.uikit.R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    public void startCall(AVChatType type) {
        String account = getAccount();

        // The call type is passed as its integer value, and FROM_OUTGOING marks the call screen as
        // opened by the caller.
        AVChatActivity.launch(getActivity(), account, type.getValue(), AVChatActivity.FROM_OUTGOING, -1);
    }
}
