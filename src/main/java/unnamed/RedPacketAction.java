/*
 * Input-panel action for sending a red packet. A click opens RedPacketActivity for a result. The
 * RedPacketInfo it returns is wrapped in a CustomAttachment and sent to the current session as a
 * custom message with fixed text.
 */
package unnamed;

import android.content.Intent;

import com.velronia.chat.bean.RedPacketInfo;
import com.velronia.chat.ui.activity.RedPacketActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * Description: 红包功能扩展栏
 */
public class RedPacketAction extends SessionAction {


    public RedPacketAction() {
        super(R.drawable.red_packet_icon_selector, R.string.red_packet_title);
    }

    @Override
    public void onClick() {
        RedPacketActivity.startForResult(getActivity(), makeRequestCode(8), getAccount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Compares against the raw code 8 used in onClick. The returned intent must carry a
        // serializable RedPacketInfo under the key data.
        if (requestCode == 8) {
            RedPacketInfo redPacketInfo = (RedPacketInfo) data.getSerializableExtra("data");
            CustomAttachment customAttachment = new CustomAttachment();
            customAttachment.setRedPacketInfo(redPacketInfo);
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "发来一个红包", customAttachment));
        }
    }
}
