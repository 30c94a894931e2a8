/*
 * Input-panel action that sends a fixed tip-type test message to the current session with push
 * disabled.
 */
package unnamed;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Description: 发送Tip类型消息
 */
public class TipMessageAction extends SessionAction {

    public TipMessageAction() {
        super(R.drawable.test_mime, R.string.input_tip_message_dai_you_hao);
    }

    @Override
    public void onClick() {

        IMMessage message = MessageBuilder.createTipMessage(getAccount(), getSessionType());
        message.setContent("一条Tip测试消息");

        CustomMessageConfig config = new CustomMessageConfig();
        // With enablePush false, the message config asks the messaging SDK not to push a
        // notification for this tip to the recipient.
        config.enablePush = false;

        message.setConfig(config);

        sendMessage(message);
    }

}
