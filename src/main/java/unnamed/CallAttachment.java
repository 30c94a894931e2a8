/*
 * Written out by toJson inside the shared envelope built by ChatAttachmentParser.packData, and
 * rebuilt by fromJson when ChatAttachmentParser.parse meets the same type.
 */
package unnamed;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notice of a voice or video call in a chat: the call type (AVChatType value) and its length in
 * seconds.
 */
public class CallAttachment implements MsgAttachment {

    /**
     * Must equal the case that ChatAttachmentParser.parse dispatches to fromJson, or sent notices
     * will not be read back.
     */
    static final int TYPE = 2;

    private int callType;
    private int duration;

    public CallAttachment(int callType, int duration) {
        this.callType = callType;
        this.duration = duration;
    }

    public int getCallType() {
        return callType;
    }

    public int getDuration() {
        return duration;
    }

    static CallAttachment fromJson(String data) throws JSONException {
        JSONObject object = new JSONObject(data);
        // Receives only the inner data object; optInt turns a missing or non-numeric field into 0,
        // so {"duration":65} gives call type 0 lasting 65 seconds.
        return new CallAttachment(object.optInt("callType"), object.optInt("duration"));
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject data = new JSONObject();
            data.put("callType", callType);
            data.put("duration", duration);
            return ChatAttachmentParser.packData(TYPE, data.toString());
        } catch (JSONException e) {
            // A JSON failure returns null instead of a payload string.
            return null;
        }
    }
}
