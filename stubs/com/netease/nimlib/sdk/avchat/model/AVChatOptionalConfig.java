// Stand-in for the NIM SDK: optional call settings (no media engine here, so none are read).
package com.netease.nimlib.sdk.avchat.model;

public class AVChatOptionalConfig {
}
