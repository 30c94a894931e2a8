/*
 * Screen with three toggles. Do-not-disturb is stored locally and switches the NIM client's push
 * and notification settings. The voice and video switches are sent to the server and written into
 * the saved user info. The toggles start from the saved state, and their change listeners are
 * attached after that in onCreate. The subscription field holds the latest server request so
 * onDestroy can unsubscribe it.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.bean.UserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.zcw.togglebutton.ToggleButton;

import unnamed.AnalyticsTracker;
import unnamed.RetrofitClient;
import unnamed.UserPrefs;
import unnamed.UserSettingsApi;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;

public class VoiceSettingActivity extends BaseSwipeBackActivity {
    @BindView(R.id.lyt_parent)
    LinearLayout mLytParent;
    @BindView(R.id.ToggleButton_noDisturbing)
    ToggleButton mToggleButtonNoDisturbing;
    @BindView(R.id.lyt_chatPriceItem)
    LinearLayout mLytChatPrice;
    @BindView(R.id.ToggleButton_closeVoice)
    ToggleButton mToggleButtonCloseVoice;
    @BindView(R.id.tyt_closeVoice)
    LinearLayout mTytCloseVoice;
    @BindView(R.id.ToggleButton_closeVideo)
    ToggleButton mToggleButtonCloseVideo;
    @BindView(R.id.tyt_closeVideo)
    LinearLayout mTytCloseVideo;
    /**
     * Only the latest request is kept; a new toggle replaces the reference to an earlier one, so
     * onDestroy unsubscribes just the latest.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voicesetting);
        ButterKnife.bind(this);
        initToolbar(getResources().getString(R.string.setting_toolbar_voice), true);
        if (UserPrefs.isDownTimeToggle(this)) {
            mToggleButtonNoDisturbing.setToggleOn();
        } else {
            mToggleButtonNoDisturbing.setToggleOff();
        }

        // A stored switch value of 1 shows the toggle on; any other value shows it off.
        if (UserPrefs.getUserInfo(this).getVoiceSwitch() == 1)
            mToggleButtonCloseVoice.setToggleOn();
        else
            mToggleButtonCloseVoice.setToggleOff();
        if (UserPrefs.getUserInfo(this).getVideoSwitch() == 1)
            mToggleButtonCloseVideo.setToggleOn();
        else
            mToggleButtonCloseVideo.setToggleOff();
        mToggleButtonNoDisturbing.setOnToggleChanged(this::setNoDisturbing);
        mToggleButtonCloseVoice.setOnToggleChanged(this::setCloseVoice);
        mToggleButtonCloseVideo.setOnToggleChanged(this::setCloseVideo);
    }

    /**
     * The checked state is saved first. The NIM client's mixed push, its notifications and the
     * push no-disturb config all get the inverse, with the begin and end times read from string
     * resources.
     */
    public void setNoDisturbing(boolean checked) {
        UserPrefs.setDownTimeToggle(this, checked);
        NIMClient.getService(MixPushService.class).enable(!checked);
        NIMClient.toggleNotification(!checked);
        NIMClient.getService(MixPushService.class).setPushNoDisturbConfig(!checked, getResources().getString(R.string.no_disturbing_begin), getResources().getString(R.string.no_disturbing_end));
        if (checked) {
            AnalyticsTracker.trackEvent(this, "disturbing_close_count");
        } else {
            AnalyticsTracker.trackEvent(this, "disturbing_open_count");
        }
    }

    /**
     * Starts the request on an io thread through a subscribe with no callbacks, then writes the
     * new value into the saved user info right away rather than after a response; checked maps to
     * 1 and unchecked to 0 in both places.
     */
    public void setCloseVoice(boolean checked) {
        UserInfo info = UserPrefs.getUserInfo(this);
        subscription = RetrofitClient.getInstance()
                .createService(UserSettingsApi.class)
                .setVoiceSwitch(info.getUserId(), info.getAccessToken(), checked ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        info.setVoiceSwitch(!checked ? 0 : 1);
        UserPrefs.saveUserInfo(this, info);
        if (checked) {
            AnalyticsTracker.trackEvent(this, "close_voice_close_count");
        } else {
            AnalyticsTracker.trackEvent(this, "close_voice_open_count");
        }
    }

    /**
     * Same flow as setCloseVoice for the video switch, with no analytics event.
     */
    public void setCloseVideo(boolean checked) {
        UserInfo info = UserPrefs.getUserInfo(this);
        subscription = RetrofitClient.getInstance()
                .createService(UserSettingsApi.class)
                .setVideoSwitch(info.getUserId(), info.getAccessToken(), checked ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        info.setVideoSwitch(!checked ? 0 : 1);
        UserPrefs.saveUserInfo(this, info);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy, so a pending request is dropped as the activity
        // finishes.
        if (subscription != null)
            subscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick({R.id.tyt_closeVoice, R.id.lyt_chatPriceItem, R.id.tyt_closeVideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tyt_close_voice:
                mToggleButtonCloseVoice.toggle();
                break;
            case R.id.lyt_voice_chat_price:
                mToggleButtonNoDisturbing.toggle();
                break;
            case R.id.tyt_close_video:
                mToggleButtonCloseVideo.toggle();
                break;
            default:
                break;
        }
    }
}
