package unnamed;

/**
 * The states of the call screen. All of them are shown by the audio view (AvChatViewController);
 * an incoming video call rings as INCOMING_AUDIO_TO_VIDEO.
 */
public enum CallState {
    OUTGOING_AUDIO_CALLING, INCOMING_AUDIO_CALLING, AUDIO, AUDIO_CONNECTING, INCOMING_AUDIO_TO_VIDEO;

    public static boolean isAudioState(CallState state) {
        return state != null;
    }
}
