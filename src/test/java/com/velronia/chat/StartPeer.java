package com.velronia.chat;

import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velronia.chat.bean.RedPacketInfo;

import java.util.HashMap;
import java.util.Map;

import unnamed.CustomAttachment;

/**
 * The other side for the start command, through the NIM stand-in's peer entry: "message <from>
 * <text>", "call <from> <audio|video>", "notify <from> <content>" (a custom notification),
 * "status <code>" (e.g. KICKOUT), "block <from>" (from blacklists the account), "tip <from> <text>",
 * "redpacket <from> <amount> <words>" (the custom message the app's red packets carry) and
 * "revoke <from>" (takes back from's last message), and for the app's own call "answer <yes|no>"
 * and "hangup".
 */
final class StartPeer {

    /** The last message each peer sent, for "revoke". */
    private static final Map<String, IMMessage> LAST = new HashMap<>();

    private StartPeer() {
    }

    static String run(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "message":
                return sent(words[1], Peer.sendText(words[1], words[2]));
            case "tip":
                return sent(words[1], Peer.sendTip(words[1], words[2], null));
            case "redpacket":
                String[] packet = words[2].split("\\s+", 2);
                RedPacketInfo info = new RedPacketInfo();
                info.setCover("red_packet_skin_0");
                info.setMoney(packet[0]);
                info.setContent(packet.length > 1 ? packet[1] : "");
                CustomAttachment attachment = new CustomAttachment();
                attachment.setRedPacketInfo(info);
                return sent(words[1], Peer.sendCustom(words[1], "发来一个红包", attachment.toJson(true)));
            case "revoke":
                IMMessage last = LAST.remove(words[1]);
                if (last == null) {
                    return "nothing to revoke";
                }
                Peer.revoke(last);
                return "revoked";
            case "block":
                Peer.block(words[1], true);
                return words[1] + " blocks you";
            case "call":
                AVChatType type = "video".equals(words[2]) ? AVChatType.VIDEO : AVChatType.AUDIO;
                return Peer.call(words[1], type) != null ? "calling" : "a call is already on";
            case "notify":
                Peer.sendNotification(words[1], words.length > 2 ? words[2] : "{}");
                return "notification sent";
            case "status":
                Peer.setStatus(StatusCode.valueOf(words[1]));
                return "status " + words[1];
            case "answer":
                return Peer.answer("yes".equals(words[1])) ? "answered " + words[1] : "no call to answer";
            case "hangup":
                return Peer.hangUp() ? "hung up" : "no call";
            default:
                return "peer commands: message <from> <text> | tip <from> <text> | redpacket <from> <amount> <words>"
                        + " | revoke <from> | block <from> | call <from> <audio|video> | notify <from> <content>"
                        + " | status <code> | answer <yes|no> | hangup";
        }
    }

    private static String sent(String from, IMMessage message) {
        if (message == null) {
            return "message dropped";
        }
        LAST.put(from, message);
        return "message sent";
    }
}
