package unnamed;

/**
 * What the call screen's controls ask for (AvChatViewController hands its clicks and timer ticks here).
 */
public interface CallActionListener {
    void onHeaderClicked();

    void onMuteToggled();

    void onCameraToggled();

    void onHangup();

    void onSpeakerToggled();

    void onAccept();

    void onReject();

    /**
     * @param seconds seconds since the call was connected
     */
    void onTimeTick(int seconds);
}
