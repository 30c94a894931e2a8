/*
 * Settings screen that shows the user's voice, chat and video prices, lets the user edit each one
 * in a numeric input dialog, opens the voice settings, blacklist or about screens, and handles
 * logout. Each price dialog feeds every edit into that price's changed method, which parses and
 * rounds the text into a field. The matching confirmed method sends the stored value to the
 * presenter and updates the label, so confirmation relies on the value left by the last input
 * callback. The activity stays registered with EventBus from onCreate to onDestroy.
 */
package com.velronia.chat.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.math.BigDecimal;

import org.simple.eventbus.EventBus;

import unnamed.PriceSettingPresenter;
import unnamed.SettingContract;
import unnamed.UserPrefs;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class SettingActivity extends BaseSwipeBackActivity<SettingContract.SettingPresenter> implements SettingContract.SettingView {
    @BindView(R.id.tv_voicePrice)
    TextView mTvVoicePrice;
    @BindView(R.id.tv_chatPrice)
    TextView mTvChatPrice;
    @BindView(R.id.tv_videoPrice)
    TextView mTvVideoPrice;
    /**
     * Last value parsed from the matching price dialog, rounded to one decimal; each stays 0 until
     * its dialog reports input.
     */
    private double voicePrice;
    private double videoPrice;
    private double chatPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new PriceSettingPresenter(this, this);
        initToolbar(getResources().getString(R.string.title_toolbar_settings), true);
        // Initial labels come from the saved user info; voice and video share PriceTemplate while
        // chat uses its own template.
        mTvVoicePrice.setText(String.format(getResources().getString(R.string.PriceTemplate), String.valueOf(UserPrefs.getUserInfo(this).getVoiceNum())));
        mTvChatPrice.setText(String.format(getResources().getString(R.string.ChatPriceTemplate), String.valueOf(UserPrefs.getUserInfo(this).getLetterNum())));
        mTvVideoPrice.setText(String.format(getResources().getString(R.string.PriceTemplate), String.valueOf(UserPrefs.getUserInfo(this).getVideoNum())));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.lyt_voicePriceItem, R.id.lyt_voiceSetting, R.id.lyt_blackList, R.id.lyt_aboutus, R.id.btn_logout, R.id.lyt_chatPriceItem, R.id.lyt_videoPriceItem})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lyt_voiceSetting:
                BaseActivity.openActivity(this, VoiceSettingActivity.class);
                break;
            case R.id.lyt_blackList:
                BaseActivity.openActivity(this, BlackListActivity.class);
                break;
            case R.id.lyt_aboutus:
                BaseActivity.openActivity(this, AboutUsActivity.class);
                break;
            case R.id.btn_logout:
                // Logout goes through a confirmation dialog; only the positive button runs
                // onLogoutConfirmed.
                new MaterialDialog.Builder(this)
                        .title(getResources().getString(R.string.logout_confirm))
                        .positiveText(getResources().getString(R.string.dialog_confirm))
                        .negativeText(getResources().getString(R.string.dialog_cancle))
                        .negativeColor(getResources().getColor(R.color.primaryDeepOrange))
                        .onPositive(this::onLogoutConfirmed)
                        .show();
                break;
            case R.id.lyt_voicePriceItem:
                // alwaysCallInputCallback makes the dialog call onVoicePriceChanged on every edit,
                // which keeps voicePrice current for the confirm handler. The false flag disallows
                // empty input, and the number type with the decimal flag limits the keyboard to
                // digits and a point.
                new MaterialDialog.Builder(this)
                        .title(getResources().getString(R.string.dialog_title_voiceprice))
                        .positiveText(getResources().getString(R.string.dialog_confirm))
                        .negativeText(getResources().getString(R.string.dialog_cancle))
                        .negativeColor(getResources().getColor(R.color.primaryDeepOrange))
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .alwaysCallInputCallback()
                        .input(getResources().getString(R.string.hint_voiceprice), "", false, this::onVoicePriceChanged)
                        .onPositive(this::onVoicePriceConfirmed)
                        .show();
                break;
            case R.id.lyt_chatPriceItem:
                // Same dialog shape as the voice price, wired to the chat price handlers.
                new MaterialDialog.Builder(this)
                        .title(getResources().getString(R.string.dialog_title_chatprice))
                        .positiveText(getResources().getString(R.string.dialog_confirm))
                        .negativeText(getResources().getString(R.string.dialog_cancle))
                        .negativeColor(getResources().getColor(R.color.primaryDeepOrange))
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .alwaysCallInputCallback()
                        .input(getResources().getString(R.string.hint_chatprice), "", false, this::onChatPriceChanged)
                        .onPositive(this::onChatPriceConfirmed)
                        .show();
                break;
            case R.id.lyt_videoPriceItem:
                new MaterialDialog.Builder(this)
                        .title(getResources().getString(R.string.dialog_title_videoprice))
                        .positiveText(getResources().getString(R.string.dialog_confirm))
                        .negativeText(getResources().getString(R.string.dialog_cancle))
                        .negativeColor(getResources().getColor(R.color.primaryDeepOrange))
                        .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .alwaysCallInputCallback()
                        .input(getResources().getString(R.string.hint_videoprice), "", false, this::onVideoPriceChanged)
                        .onPositive(this::onVideoPriceConfirmed)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the raw text into a price. A leading point gets a 0 prefix so BigDecimal accepts it,
     * empty text counts as 0, and the value is rounded half-up to one decimal. For example ".25"
     * becomes "0.25" and then 0.3; "100.04" becomes 100.0 and passes, while "100.05" becomes 100.1
     * and is flagged.
     */
    public void onVoicePriceChanged(MaterialDialog dialog, CharSequence input) {
        if (input.toString().startsWith(".")) {
            input = "0" + input;
        }
        voicePrice = new BigDecimal(input.length() > 0 ? input.toString() : "0").setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Rounding happens before this check, so the limit applies to the rounded value.
        if (voicePrice > 100) {
            dialog.getInputEditText().setError(getResources().getString(R.string.error_voiceprice));
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        }
    }

    /**
     * Sends the value stored by the last onVoicePriceChanged call, not the dialog text, and shows
     * it with the same template used at startup.
     */
    public void onVoicePriceConfirmed(MaterialDialog dialog, DialogAction which) {
        presenter.setVoicePrice(voicePrice);
        mTvVoicePrice.setText(String.format(getResources().getString(R.string.PriceTemplate), String.valueOf(voicePrice)));
    }

    /**
     * Parses the same way as the voice price, with the same limit of 100; for example "5" gives
     * 5.0.
     */
    public void onVideoPriceChanged(MaterialDialog dialog, CharSequence input) {
        if (input.toString().startsWith(".")) {
            input = "0" + input;
        }
        videoPrice = new BigDecimal(input.length() > 0 ? input.toString() : "0").setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (videoPrice > 100) {
            dialog.getInputEditText().setError(getResources().getString(R.string.error_videoprice));
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        }
    }

    public void onVideoPriceConfirmed(MaterialDialog dialog, DialogAction which) {
        presenter.setVideoPrice(videoPrice);
        mTvVideoPrice.setText(String.format(getResources().getString(R.string.PriceTemplate), String.valueOf(videoPrice)));
    }

    /**
     * Same parsing as the voice price, but the limit is 10, so "10.04" rounds to 10.0 and passes
     * while "10.05" rounds to 10.1 and is flagged.
     */
    public void onChatPriceChanged(MaterialDialog dialog, CharSequence input) {
        if (input.toString().startsWith(".")) {
            input = "0" + input;
        }
        chatPrice = new BigDecimal(input.length() > 0 ? input.toString() : "0").setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        if (chatPrice > 10) {
            dialog.getInputEditText().setError(getResources().getString(R.string.error_chatprice));
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
        }
    }

    public void onChatPriceConfirmed(MaterialDialog dialog, DialogAction which) {
        // The chat price goes to the presenter as the letter price.
        presenter.setLetterPrice(chatPrice);
        mTvChatPrice.setText(String.format(getResources().getString(R.string.ChatPriceTemplate), String.valueOf(chatPrice)));
    }

    /**
     * Clears the saved user info and closes this screen. It then posts the "finish" event under
     * the "logout" tag to EventBus subscribers, opens the login screen and finally logs out of the
     * NIM client.
     */
    public void onLogoutConfirmed(MaterialDialog dialog, DialogAction which) {
        UserPrefs.clearUserInfo(this);
        finish();
        EventBus.getDefault().post("finish", "logout");
        BaseActivity.openActivity(this, LoginActivity.class);
        NIMClient.getService(AuthService.class).logout();
    }
}
