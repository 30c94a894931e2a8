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
import unnamed.FriendIndexClickListener;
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

  @BindView(2131689668) ImageView mToolbarBack;
  @BindView(2131689669) TextView mToolbarTitle;
  @BindView(2131689682) ImageView mIvMore;
  @BindView(2131689673) SimpleDraweeView mIvHead;
  @BindView(2131689675) ImageView mIvSex;
  @BindView(2131689676) ImageView mIvApproveState;
  @BindView(2131689674) TextView mTvNickname;
  @BindView(2131689714) TextView mTvUserid;
  @BindView(2131689704) TextView mTvNoticeword;
  @BindView(2131689700) TextView mTvLocation;
  @BindView(2131689702) TextView mTvJob;
  @BindView(2131689718) Button mBtnFollow;
  @BindView(2131689722) LinearLayout mLytVideo;
  @BindView(2131689723) TextView mTvVideo;
  @BindView(2131689724) TextView mTvVideoPrice;
  @BindView(2131689725) LinearLayout mLytVoice;
  @BindView(2131689726) TextView mTvVoice;
  @BindView(2131689727) TextView mTvVoicePrice;
  @BindView(2131689721) TextView mTvChatPrice;

  private MaterialDialog progressDialog;
  private BottomSheet.Builder actionSheet;
  private String targetId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130968617);

    ButterKnife.bind(this);

    mToolbarTitle.setText(getResources().getString(2131230887));
    presenter = new UserProfilePresenter(this, this);
    progressDialog = new MaterialDialog.Builder(this).content(2131231105)
        .progress(true, 0)
        .widgetColorRes(2131558437)
        .cancelable(false)
        .build();
    // The extra key is spelled "tagetId" and callers must use the same spelling. If the extra is
    // absent, targetId is null and is passed to the presenter as is.
    targetId = getIntent().getStringExtra("tagetId");
    presenter.loadUser(targetId);
    // the more menu is hidden for these two built-in accounts
    mIvMore.setVisibility((TextUtils.equals(targetId, "66666666666666666666666666666666")
        || TextUtils.equals(targetId, "54d33ec6b6104bef8e66da01ed59ccc1")) ? View.GONE : View.VISIBLE);
  }

  /**
   * Each id listed here needs a matching case below; otherwise the click falls to default and
   * nothing happens.
   */
  @OnClick({
      2131689668, 2131689682, 2131689718, 2131689719, 2131689725,
      2131689676, 2131689673, 2131689715, 2131689722
  }) @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case 2131689668:
        finish();
        break;
      case 2131689673:
        presenter.openAvatar(mIvHead);
        break;
      case 2131689676:
        presenter.openWeibo();
        break;
      case 2131689682:
        showFollowMenu();
        break;
      case 2131689715:
        Intent intent = new Intent(this, PersonalCircleActivity.class);
        intent.putExtra("user_id", targetId);
        BaseActivity.launch(this, intent);
        break;
      case 2131689718:
        presenter.confirmToggleAttention(getIntent().getStringExtra("tagetId"));
        break;
      case 2131689719:
        presenter.startChat();
        break;
      case 2131689725:
        presenter.startAudioCall();
        break;
      case 2131689722:
        presenter.startVideoCall();
        break;
      default:
        break;
    }
  }

  /**
   * Returns false for every item, including ones it handled.
   */
  @Override public boolean onMenuItemClick(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case 2131690454:
        Intent intent1 = new Intent(this, ReportActivity.class);
        intent1.putExtra("reportId", targetId);
        BaseActivity.launch(this, intent1);
        break;
      case 2131690459:
        presenter.joinBlacklist();
        break;
      case 2131690460:
        presenter.removeBlacklist();
        break;
      default:
        break;
    }
    return false;
  }

  /**
   * Builds a new sheet on every tap, choosing the menu resource by isBlacklisted() at that moment,
   * so the current blacklist state is reflected.
   */
  public void showFollowMenu() {
    if (!presenter.isBlacklisted()) {
      actionSheet = new BottomSheet.Builder(this, 2131362011).sheet(2131755012)
          .listener(this);
    } else {
      actionSheet = new BottomSheet.Builder(this, 2131362011).sheet(2131755013)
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
    SnackbarHelper.show(findViewById(2131689713), msg,
        getResources().getColor(2131558597), getResources().getColor(2131558437));
  }

  @Override public void setNickname(String nickname) {
    mTvNickname.setText(nickname);
  }

  /**
   * Only "1" selects the first icon. Any other value, including null or empty, selects the second.
   */
  @Override public void setGender(String gender) {
    if (TextUtils.equals(gender, "1")) {
      mIvSex.setImageResource(2130903139);
    } else {
      mIvSex.setImageResource(2130903140);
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

  /**
   * INVISIBLE rather than GONE keeps the badge's space, so the surrounding row does not shift.
   */
  @Override public void setApproveState(String approveState) {
    if (TextUtils.equals(approveState, "1")) {
      mIvApproveState.setVisibility(View.VISIBLE);
    } else {
      mIvApproveState.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The network is checked when the call starts. If it is unavailable, only a toast is shown and
   * AVChatActivity is not launched.
   */
  @Override public void startAVChat(int price, int callType) {
    if (NetworkUtils.isNetworkAvailable(this)) {
      AVChatActivity.launch(this, presenter.getTargetUserId(), callType, 1, price);
    } else {
      Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * A price below 1 shows a fixed message and disables the positive button, so the call cannot be
   * confirmed. For example, price 3 formats 3 into the message and enables the button; price 0
   * shows the fixed text with the button disabled.
   */
  @Override public void showPriceConfirmDialog(int price, int voiceChatType) {
    MaterialDialog dialog = new MaterialDialog.Builder(this).content(
        price >= 1 ? String.format(getString(2131231099), price)
            : getString(2131231098))
        .positiveText(2131231097)
        .negativeText(2131231096)
        .positiveColorRes(2131558437)
        .negativeColorRes(2131558437)
        .onPositive(FriendIndexClickListener.create(this, price, voiceChatType))
        .onNegative(FriendClickListener.create(this))
        .build();
    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(price >= 1);
    dialog.show();
  }

  /**
   * The dialog arguments are ignored; it simply starts the call with the given price and type.
   */
  public void retryAVChat(int price, int voiceChatType, MaterialDialog materialDialog, DialogAction dialogAction) {
    startAVChat(price, voiceChatType);
  }

  /**
   * Opens the recharge dialog whichever dialog or action triggered it.
   */
  public void onDialogConfirmed(MaterialDialog materialDialog, DialogAction dialogAction) {
    RechargeManager.getInstance().showDialog(this);
  }
}
