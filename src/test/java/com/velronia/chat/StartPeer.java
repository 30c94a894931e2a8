package com.velronia.chat;

import com.netease.nimlib.sdk.Peer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * The other side for the start command, through the NIM stand-in's peer entry: "message <from>
 * <text>", "call <from> <audio|video>", "notify <from> <content>" (a custom notification) and
 * "status <code>" (e.g. KICKOUT), and for the app's own call "answer <yes|no>" and "hangup".
 */
final class StartPeer {

    private StartPeer() {
    }

    static String run(String line) {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "message":
                return Peer.sendText(words[1], words[2]) != null ? "message sent" : "message dropped";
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
                return "peer commands: message <from> <text> | call <from> <audio|video>"
                        + " | notify <from> <content> | status <code> | answer <yes|no> | hangup";
        }
    }
}
