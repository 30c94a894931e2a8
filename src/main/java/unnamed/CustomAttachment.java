package unnamed;

import com.velronia.chat.bean.RedPacketInfo;

/**
 * The custom attachment the red packet action sends; read back as a RedPacketAttachment.
 */
public class CustomAttachment extends RedPacketAttachment {

    public void setRedPacketInfo(RedPacketInfo redPacketInfo) {
        this.packetInfo = redPacketInfo;
    }
}
