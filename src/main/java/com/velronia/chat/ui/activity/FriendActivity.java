/*
 * Profile screen for another user, whose id comes from the intent extra, acting as the view for a
 * UserProfileContract presenter. onCreate asks the presenter to load that user. The View methods
 * below receive what to display, such as the nickname, gender icon, prices, follow label and
 * approval badge. Taps on the screen and on items in the more sheet are forwarded to presenter
 * actions or open other screens. showPriceConfirmDialog builds the call confirmation, and a call
 * starts only when a network is available.
 */
package com.velronia.chat.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.base.BaseSwipeBackActivity;
import com.velronia.chat.netease.avchat.activity.AVChatActivity;
import com.netease.nim.uikit.R;

import com.cocosw.bottomsheet.BottomSheet;
import com.afollestad.materialdialogs.DialogAction;
import unnamed.FriendClickListener;
import unnamed.FriendStartCallClickListener;
import com.afollestad.materialdialogs.MaterialDialog;
import unnamed.NetworkUtils;
import unnamed.RechargeManager;
import unnamed.SnackbarHelper;
import unnamed.UserProfileContract;
import unnamed.UserProfilePresenter;

/**
 * 好友详情
 */

public class FriendActivity extends BaseSwipeBackActivity<UserProfileContract.Presenter> implements MenuItem.OnMenuItemClickListener,
    View.OnClickListener, UserProfileContract.View {

  @BindView(R.id.toolbar_back) ImageView mToolbarBack;
  @BindView(R.id.toolbar_title) TextView mToolbarTitle;
  @BindView(R.id.iv_more) ImageView mIvMore;
  @BindView(R.id.iv_head) SimpleDraweeView mIvHead;
  @BindView(R.id.iv_sex) ImageView mIvSex;
  @BindView(R.id.iv_approve_state) ImageView mIvApproveState;
  @BindView(R.id.tv_nickname) TextView mTvNickname;
  @BindView(R.id.tv_userid) TextView mTvUserid;
  @BindView(R.id.tv_noticeword) TextView mTvNoticeword;
  @BindView(R.id.tv_location) TextView mTvLocation;
  @BindView(R.id.tv_job) TextView mTvJob;
  @BindView(R.id.btn_follow) Button mBtnFollow;
  @BindView(R.id.lyt_video) LinearLayout mLytVideo;
  @BindView(R.id.tv_video) TextView mTvVideo;
  @BindView(R.id.tv_video_price) TextView mTvVideoPrice;
  @BindView(R.id.lyt_voice) LinearLayout mLytVoice;
  @BindView(R.id.tv_voice) TextView mTvVoice;
  @BindView(R.id.tv_voice_price) TextView mTvVoicePrice;
  @BindView(R.id.tv_chat_price) TextView mTvChatPrice;

  private MaterialDialog progressDialog;
  private BottomSheet.Builder actionSheet;
  /**
   * Read once in onCreate; null when the extra is absent. It is used for the profile load, the
   * friends-circle screen and the report screen.
   */
  private String targetId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friend);

    ButterKnife.bind(this);

    mToolbarTitle.setText(getResources().getString(R.string.friend_title));
    presenter = new UserProfilePresenter(this, this);
    progressDialog = new MaterialDialog.Builder(this).content(R.string.app_loading)
        .progress(true, 0)
        .widgetColorRes(R.color.black)
        .cancelable(false)
        .build();
    // The extra key must match the one the launching screen uses.
    targetId = getIntent().getStringExtra("tagetId");
    presenter.loadUser(targetId);
    // the more menu is hidden for these two built-in accounts
    mIvMore.setVisibility((TextUtils.equals(targetId, "66666666666666666666666666666666")
        || TextUtils.equals(targetId, "54d33ec6b6104bef8e66da01ed59ccc1")) ? View.GONE : View.VISIBLE);
  }

  @OnClick({
      R.id.toolbar_back, R.id.iv_more, R.id.btn_follow, R.id.tv_send_message, R.id.lyt_voice,
      R.id.iv_approve_state, R.id.iv_head, R.id.ll_layout_friends_circle, R.id.lyt_video
  }) @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_back:
        finish();
        break;
      case R.id.iv_head:
        presenter.openAvatar(mIvHead);
        break;
      case R.id.iv_approve_state:
        presenter.openWeibo();
        break;
      case R.id.iv_more:
        showFollowMenu();
        break;
      case R.id.ll_layout_friends_circle:
        // The circle screen receives the same id under the "user_id" key.
        Intent intent = new Intent(this, PersonalCircleActivity.class);
        intent.putExtra("user_id", targetId);
        BaseActivity.launch(this, intent);
        break;
      case R.id.btn_follow:
        // Re-reads the extra instead of using targetId; both hold the same value while the intent
        // is unchanged.
        presenter.confirmToggleAttention(getIntent().getStringExtra("tagetId"));
        break;
      case R.id.tv_send_message:
        presenter.startChat();
        break;
      case R.id.lyt_voice:
        presenter.startAudioCall();
        break;
      case R.id.lyt_video:
        presenter.startVideoCall();
        break;
      default:
        break;
    }
  }

  /**
   * Every branch falls through to return false. The report entry opens ReportActivity with the
   * viewed user's id.
   */
  @Override public boolean onMenuItemClick(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.action_report:
        Intent intent1 = new Intent(this, ReportActivity.class);
        intent1.putExtra("reportId", targetId);
        BaseActivity.launch(this, intent1);
        break;
      case R.id.action_join_blacklist:
        presenter.joinBlacklist();
        break;
      case R.id.action_remove_blacklist:
        presenter.removeBlacklist();
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * A new sheet is built on each tap, and its menu resource is chosen from the presenter's
   * blacklist state at that moment, so the entries reflect the current state.
   */
  public void showFollowMenu() {
    if (!presenter.isBlacklisted()) {
      actionSheet = new BottomSheet.Builder(this, R.style.RDSDialogStyle).sheet(R.menu.menu_friend_more)
          .listener(this);
    } else {
      actionSheet = new BottomSheet.Builder(this, R.style.RDSDialogStyle).sheet(R.menu.menu_friend_more_blacklisted)
          .listener(this);
    }
    actionSheet.show();
  }

  @Override public void showLoading() {
    if (!progressDialog.isShowing()) progressDialog.show();
  }

  @Override public void hideLoading() {
    if (progressDialog.isShowing()) progressDialog.dismiss();
  }

  @Override public void showMessage(String msg) {
    SnackbarHelper.show(findViewById(R.id.lyt_friend_parent), msg,
        getResources().getColor(R.color.textWhite), getResources().getColor(R.color.black));
  }

  @Override public void setNickname(String nickname) {
    mTvNickname.setText(nickname);
  }

  @Override public void setGender(String gender) {
    // Only "1" shows the male icon; any other value, including null, shows the female icon.
    if (TextUtils.equals(gender, "1")) {
      mIvSex.setImageResource(R.mipmap.male_nor);
    } else {
      mIvSex.setImageResource(R.mipmap.female_nor);
    }
  }

  @Override public void setNoticeword(String noticeword) {
    mTvNoticeword.setText(noticeword);
  }

  @Override public void setLocation(String location) {
    mTvLocation.setText(location);
  }

  @Override public void setJob(String job) {
    mTvJob.setText(job);
  }

  @Override public void setAvatar(String avatarUrl) {
    mIvHead.setImageURI(avatarUrl);
  }

  @Override public void setUserId(String userId) {
    mTvUserid.setText(userId);
  }

  @Override public void setFollowText(String followText) {
    mBtnFollow.setText(followText);
  }

  @Override public void setChatPrice(CharSequence chatPrice) {
    mTvChatPrice.setText(chatPrice);
  }

  @Override public void setVoicePrice(CharSequence voicePrice) {
    mTvVoicePrice.setText(voicePrice);
  }

  @Override public void setVideoPrice(CharSequence videoPrice) {
    mTvVideoPrice.setText(videoPrice);
  }

  @Override public void setApproveState(String approveState) {
    // Only "1" shows the badge. INVISIBLE keeps the badge's layout space, unlike GONE.
    if (TextUtils.equals(approveState, "1")) {
      mIvApproveState.setVisibility(View.VISIBLE);
    } else {
      mIvApproveState.setVisibility(View.INVISIBLE);
    }
  }

  @Override public void startAVChat(int minutes, int callType) {
    // Connectivity is checked at call time; without a network only a toast appears. The call
    // screen gets the presenter's target id, the call type and the minutes.
    if (NetworkUtils.isNetworkAvailable(this)) {
      AVChatActivity.launch(this, presenter.getTargetUserId(), callType, 1, minutes);
    } else {
      Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Fewer than 1 minute shows a fixed message and disables the positive button, so the call cannot
   * be confirmed. For example, 3 minutes formats 3 into the message and enables the button; 0
   * shows the fixed text with the button disabled.
   */
  @Override public void showPriceConfirmDialog(int minutes, int voiceChatType) {
    // Both button listeners are built with this activity, and the positive one also carries the
    // minutes and call type it was shown for.
    MaterialDialog dialog = new MaterialDialog.Builder(this).content(
        minutes >= 1 ? String.format(getString(R.string.friend_call_minutes), minutes)
            : getString(R.string.friend_call_not_enough))
        .positiveText(R.string.friend_call_start)
        .negativeText(R.string.friend_call_recharge)
        .positiveColorRes(R.color.black)
        .negativeColorRes(R.color.black)
        .onPositive(FriendStartCallClickListener.create(this, minutes, voiceChatType))
        .onNegative(FriendClickListener.create(this))
        .build();
    // The button is disabled only after build, because it exists only on the built dialog.
    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(minutes >= 1);
    dialog.show();
  }

  /**
   * The dialog arguments are ignored; it simply starts the call with the given minutes and type.
   */
  public void onStartCallClick(int minutes, int voiceChatType, MaterialDialog materialDialog, DialogAction dialogAction) {
    startAVChat(minutes, voiceChatType);
  }

  public void onRechargeClick(MaterialDialog materialDialog, DialogAction dialogAction) {
    // Opens the shared recharge dialog; the confirm dialog's arguments are not used.
    RechargeManager.getInstance().showDialog(this);
  }
}
