/*
 * parse turns the envelope back into an attachment and packData builds it, so both must agree on
 * the type and data keys. Red packets are read with Gson and call notices with org.json; an
 * unknown type, malformed JSON or a missing data object returns null.
 */
package unnamed;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.velronia.chat.bean.RedPacketInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom attachments travel as {"type":n,"data":{...}}: 1 a red packet, 2 a call notice.
 */
public class ChatAttachmentParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // data must be an object, e.g. {"type":2,"data":{"callType":1,"duration":30}}; its
            // string form is what each branch parses.
            String data = object.getJSONObject("data").toString();
            switch (object.getInt("type")) {
                case RedPacketAttachment.TYPE:
                    CustomAttachment attachment = new CustomAttachment();
                    attachment.setRedPacketInfo(new Gson().fromJson(data, RedPacketInfo.class));
                    return attachment;
                case CallAttachment.TYPE:
                    return CallAttachment.fromJson(data);
                default:
                    return null;
            }
        } catch (JSONException e) {
            Logger.d(ChatAttachmentParser.class, e.getMessage());
            return null;
        }
    }

    static String packData(int type, String data) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", type);
            // The payload string is parsed again so it nests as an object rather than as an
            // escaped string; invalid JSON makes the whole call return null.
            object.put("data", new JSONObject(data));
            return object.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
