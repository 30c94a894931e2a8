package unnamed;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.velronia.chat.bean.RedPacketInfo;

/**
 * A red packet in a chat message: the packet's skin, message and amount.
 */
public class RedPacketAttachment implements MsgAttachment {

    static final int TYPE = 1;

    protected RedPacketInfo packetInfo;

    public RedPacketInfo getPacketInfo() {
        return packetInfo;
    }

    @Override
    public String toJson(boolean send) {
        return ChatAttachmentParser.packData(TYPE, new Gson().toJson(packetInfo));
    }
}
