/*
 * Drives the audio call screen. setCallState maps each call state onto which parts of the root
 * view are visible. Clicks on the header, toggles, hang-up, accept and reject views are routed by
 * view id to the CallActionListener. Views are looked up once, on the first audio state, so
 * setVoiceVisibility, showStateHint and setControlStates rely on that having happened. The
 * chronometer counts from the call's start time and reports elapsed seconds to the listener on
 * every tick.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.velronia.chat.R;

/**
 * Description: 音频聊天界面
 */
public class AvChatViewController implements View.OnClickListener, Chronometer.OnChronometerTickListener, CallViewCallback {

    /**
     * Parallel arrays indexed by state hint: 0 muted, 1 silent, 2 speaker, 3 handheld. Both arrays
     * must keep the same length and order.
     */
    private static final int[] STATE_ICON_IDS = {R.drawable.avsdk_audio_state_muted, R.drawable.avsdk_audio_state_silent, R.drawable.avsdk_audio_state_speaker, R.drawable.avsdk_audio_state_normal};
    private static final int[] STATE_LABEL_IDS = {R.string.avsdk_muted, R.string.avsdk_silent, R.string.avsdk_speaker, R.string.avsdk_handheld};
    /**
     * Guards initViews so that the view lookups and listener wiring happen only once.
     */
    private boolean initialized = false;
    private View controlsView;
    private ToggleControl muteControl;
    private ToggleControl speakerControl;
    private ToggleControl cameraControl;
    private View hangupView;
    private View incomingView;
    private ImageView acceptView;
    private ImageView rejectView;
    private Chronometer timerView;
    private TextView statusView;
    private TextView networkTipView;
    private TextView stateTextView;
    private View headerView;
    private SimpleDraweeView avatarView;
    private TextView nameView;
    private View rootView;
    private View voiceLeftView;
    private View voiceRightView;
    private View voiceMiddleView;
    /**
     * Stays true after the first AUDIO state, so repeated AUDIO updates flip the camera toggle at
     * most once.
     */
    private boolean cameraToggled = false;

    private CallInfo callInfo;

    private CallActionListener listener;

    public AvChatViewController(View rootView, CallActionListener listener, CallInfo callInfo) {
        this.rootView = rootView;
        this.listener = listener;
        this.callInfo = callInfo;
    }

    /**
     * initViews runs before the switch because the branches touch views. A non-audio state skips
     * initialization, and any state without a case changes nothing except the root, which is shown
     * only for audio states.
     */
    public void setCallState(CallState state) {
        if (CallState.isAudioState(state)) {
            initViews();
        }

        switch (state) {
            // Outgoing call: shows the peer, the calling status, the network tip when Wi-Fi is not
            // connected, and the call controls, and hides the accept/reject panel.
            case OUTGOING_AUDIO_CALLING:
                hideDialing(false);
                showUserInfo();
                showStatusText(R.string.outgoing_calling);
                setNetworkTipVisible(true);
                setControlsVisible(true);
                setIncomingVisible(false);
                break;
            // Incoming call: hides the controls and shows the accept/reject panel in their place.
            case INCOMING_AUDIO_CALLING:
                hideDialing(false);
                showUserInfo();
                showStatusText(R.string.incoming_calling);
                setControlsVisible(false);
                setIncomingVisible(true);
                break;
            // Connected audio: prepares hint 1, starts the timer from the call's start time, hides
            // the status text, shows the controls and flips the camera toggle once.
            case AUDIO:
                setNetworkTipVisible(false);
                showStateHint(1);
                showUserInfo();
                hideDialing(true);
                setTimerVisible(true);
                hideStateText();
                setControlsVisible(true);
                setIncomingVisible(false);
                enableCameraOnce();
                break;
            case AUDIO_CONNECTING:
                showStatusText(R.string.av_connecting);
                break;
            // The peer asked to switch to video, so the accept/reject panel is reused to answer
            // that request.
            case INCOMING_AUDIO_TO_VIDEO:
                showStatusText(R.string.requesting_video_chat);
                setControlsVisible(false);
                setIncomingVisible(true);
                break;
        }

        setRootVisible(CallState.isAudioState(state));
    }

    /**
     * Flips the camera control only the first time. The flag is set either way, so later calls do
     * nothing, and cameraControl must already have been created by initViews.
     */
    private void enableCameraOnce() {
        if (!cameraToggled) {
            cameraControl.toggle();
        }
        cameraToggled = true;
    }

    /**
     * Returns early when the views are already wired or when there is no root view. The
     * initialized flag is set only after every lookup has run.
     */
    private void initViews() {
        if (initialized || rootView == null) {
            return;
        }

        headerView = rootView.findViewById(R.id.layout_header);
        headerView.setOnClickListener(this);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.avatarImage);
        nameView = (TextView) rootView.findViewById(R.id.accountTextView);
        timerView = (Chronometer) rootView.findViewById(R.id.timerChronometer);
        networkTipView = (TextView) rootView.findViewById(R.id.tv_network_tip);
        statusView = (TextView) rootView.findViewById(R.id.callStateTextView);
        stateTextView = (TextView) rootView.findViewById(R.id.tv_state);
        // Each tick of the chronometer calls onChronometerTick, which passes the elapsed time on
        // to the listener.
        timerView.setOnChronometerTickListener(this);

        controlsView = rootView.findViewById(R.id.layout_control);

        View muteView = controlsView.findViewById(R.id.toggle_mic);
        // Each toggle starts OFF and takes this controller as its callback, so toggle clicks
        // arrive through onPrimaryClick or onSecondaryClick.
        muteControl = new ToggleControl(muteView, SwitchState.OFF, this);

        View speakerView = controlsView.findViewById(R.id.toggle_speaker);
        speakerControl = new ToggleControl(speakerView, SwitchState.OFF, this);

        View cameraView = controlsView.findViewById(R.id.toggle_camera);
        cameraControl = new ToggleControl(cameraView, SwitchState.OFF, this);

        hangupView = controlsView.findViewById(R.id.tv_hangup);
        hangupView.setOnClickListener(this);
        // The camera toggle starts disabled.
        cameraControl.setEnabled(false);

        incomingView = rootView.findViewById(R.id.layout_incoming);
        acceptView = (ImageView) incomingView.findViewById(R.id.iv_pickup);
        rejectView = (ImageView) incomingView.findViewById(R.id.iv_reject);

        acceptView.setOnClickListener(this);
        rejectView.setOnClickListener(this);

        voiceLeftView = rootView.findViewById(R.id.view_voice_left);
        voiceRightView = rootView.findViewById(R.id.view_voice_right);
        voiceMiddleView = rootView.findViewById(R.id.view_voice_middle);

        initialized = true;
    }

    private void showUserInfo() {
        String account = callInfo.getAccount();
        // The user info provider returns null until the account's profile has been fetched.
        UserInfoProvider.UserInfo user = ChatManager.getUserInfoProvider().getUserInfo(account);
        // With no profile yet, the avatar gets a null URI, while the name still comes from the
        // display-name cache.
        avatarView.setImageURI(user == null ? null : user.getAvatar());
        nameView.setText(UserInfoCache.getInstance().getDisplayName(account));
    }

    private void showStatusText(int textResId) {
        statusView.setText(textResId);
        statusView.setVisibility(View.VISIBLE);
    }

    private void hideStateText() {
        statusView.setVisibility(View.GONE);
    }

    /**
     * When voiceMuted is true, the left and right voice indicators are shown, and the middle one
     * appears only if localSilent is also true. Otherwise left and right become INVISIBLE, which
     * keeps their space, and the middle becomes GONE.
     */
    public void setVoiceVisibility(boolean voiceMuted, boolean localSilent) {
        if (voiceMuted) {
            voiceLeftView.setVisibility(View.VISIBLE);
            voiceRightView.setVisibility(View.VISIBLE);

            if (localSilent) {
                voiceMiddleView.setVisibility(View.VISIBLE);
            } else {
                voiceMiddleView.setVisibility(View.GONE);
            }
        } else {
            voiceLeftView.setVisibility(View.INVISIBLE);
            voiceRightView.setVisibility(View.INVISIBLE);
            voiceMiddleView.setVisibility(View.GONE);
        }
    }

    /**
     * Indices outside 0..3 are ignored. For index 2, the speaker label and speaker icon are
     * applied.
     */
    public void showStateHint(int index) {
        if (index < 0 || index >= STATE_ICON_IDS.length) {
            return;
        }

        stateTextView.setText(STATE_LABEL_IDS[index]);
        Drawable img = AccountCache.getContext().getResources().getDrawable(STATE_ICON_IDS[index]);

        if (img != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from the drawable's intrinsic size first.
            img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
            stateTextView.setCompoundDrawables(null, null, img, null);
        }

        stateTextView.setVisibility(View.GONE);
    }

    private void setRootVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void hideDialing(boolean show) {
        headerView.setVisibility(View.GONE);
    }

    private void setNetworkTipVisible(boolean networkTipVisible) {
        // The tip appears only when it is requested and Wi-Fi is not connected, for example on
        // mobile data.
        if (networkTipVisible && !NetworkUtils.isWifiConnected(AccountCache.getContext())) {
            networkTipView.setVisibility(View.VISIBLE);
        } else {
            networkTipView.setVisibility(View.GONE);
        }
    }

    private void setControlsVisible(boolean visible) {
        controlsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setIncomingVisible(boolean visible) {
        incomingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTimerVisible(boolean visible) {
        timerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Chronometer measures from its base on the SystemClock.elapsedRealtime clock, so the
            // call's start time must be on that clock. The display then shows the time since the
            // call started, not since this view appeared.
            timerView.setBase(callInfo.getStartTime());
            timerView.start();
        }
    }

    /**
     * Mirrors the call's mute, speaker and camera flags onto the toggles. sleep also drives the
     * voice indicators, with middle passed as the silent flag.
     */
    public void setControlStates(boolean mute, boolean speakerOn, boolean sleep, boolean middle) {
        muteControl.setState(mute ? SwitchState.ON : SwitchState.OFF);
        speakerControl.setState(speakerOn ? SwitchState.ON : SwitchState.OFF);
        cameraControl.setState(sleep ? SwitchState.ON : SwitchState.OFF);
        setVoiceVisibility(sleep, middle);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.layout_header:
                listener.onHeaderClicked();
                break;
            case R.id.toggle_mic:
                listener.onMuteToggled();
                break;
            case R.id.toggle_camera:
                listener.onCameraToggled();
                break;
            case R.id.tv_hangup:
                listener.onHangup();
                break;
            case R.id.toggle_speaker:
                listener.onSpeakerToggled();
                break;
            case R.id.iv_pickup:
                listener.onAccept();
                break;
            case R.id.iv_reject:
                listener.onReject();
                break;
        }
    }

    /**
     * Freezes the screen: stops the timer and disables every control and button. Before the views
     * exist, it does nothing.
     */
    public void disableControls(int errorCode) {
        if (initialized) {
            timerView.stop();
            muteControl.setEnabled(false);
            speakerControl.setEnabled(false);
            cameraControl.setEnabled(false);
            acceptView.setEnabled(false);
            rejectView.setEnabled(false);
            hangupView.setEnabled(false);
        }
    }

    @Override
    public void onPrimaryClick(View v) {
        // Toggle callbacks reuse onClick, so the toggle's view id decides which listener method
        // runs.
        onClick(v);
    }

    @Override
    public void onSecondaryClick(View v) {
        onClick(v);
    }

    @Override
    public void onTertiaryClick(View v) {

    }

    /**
     * Elapsed time is now minus the base. For example, 125000 ms logs 125 seconds and 2 whole
     * minutes, and passes 125 to the listener.
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {
        Logger.d(AvChatViewController.class, "time:{}:{}", (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000L,
                (SystemClock.elapsedRealtime() - chronometer.getBase()) / 60000L);

        listener.onTimeTick((int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000L));
    }

}
