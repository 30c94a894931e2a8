package unnamed;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * The voice call entry of the chat's "+" panel, next to the video call.
 */
public class ExtraSessionAction extends AvChatAction {

    public ExtraSessionAction() {
        super(AVChatType.AUDIO);
    }
}
