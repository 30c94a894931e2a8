/*
 * Drives a user-profile screen. loadUser fetches the viewed user, and onUserLoaded binds that user
 * to the view and starts the friend and blacklist checks. Every request runs on Schedulers.io and
 * reports on the Android main thread through small Action1 classes that call the package-private
 * on... handlers. Attention is toggled before the request is confirmed and reverted on error,
 * while blacklist changes update the flag only after success. A voice or video call first runs
 * loadSelfInfo, loadTargetInfo and then showCallCost to estimate the minutes the viewer's balance
 * covers. targetInfo, selfInfo and the three flags hold the state these steps share.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velronia.chat.ChatApplication;
import com.velronia.chat.R;
import com.velronia.chat.base.BaseActivity;
import com.velronia.chat.bean.ResponseInfo;
import com.velronia.chat.bean.UserInfo;
import com.velronia.chat.ui.activity.DragPhotoActivity;
import com.velronia.chat.ui.activity.WebViewActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfilePresenter extends BasePresenter<UserProfileContract.View>
    implements UserProfileContract.Presenter {
  /**
   * The viewed user. onUserLoaded sets it and onTargetInfoLoaded replaces it. It stays null until
   * the first load succeeds, which is what the null checks in startChat, the call starters and the
   * blacklist actions test for.
   */
  private UserInfo targetInfo;
  /**
   * The viewer's own info. It is cleared at the start of each call-cost chain and filled by
   * onSelfInfoLoaded before showCallCost reads it.
   */
  private UserInfo selfInfo;
  private UserRelationApi userService;

  /**
   * Price labels that bindUserInfo builds from format resources and the user's letter, voice and
   * video prices.
   */
  private String friendText;
  private String voiceText;
  private String videoText;
  /**
   * Rebuilt from targetInfo each time openWeibo runs.
   */
  private String weiboUrl;

  /**
   * isAttention flips before its request is sent and back if it fails; the blacklist flag flips
   * only after a successful request.
   */
  private boolean isAttention;
  /**
   * Set from the friend-check response. Together with isAttention, it picks the attention-button
   * text in refreshButtons.
   */
  private boolean isFriend;
  /**
   * Set from the blacklist check, toggled on each successful join or removal, and read through
   * isBlacklisted().
   */
  private boolean isBlacklisted;

  /**
   * Only attaches the view and creates the relation service; nothing loads until loadUser is
   * called.
   */
  public UserProfilePresenter(UserProfileContract.View view, Activity activity) {
    attachView(view, activity);
    userService = RetrofitClient.getInstance().createService(UserRelationApi.class);
  }

  @Override
  public void loadUser(String userId) {
    // The request is authenticated with the stored user's id and token; userId is the profile
    // being viewed.
    UserInfo myUserInfo = UserPrefs.getUserInfo(activity);
    addSubscription(userService.getUser(myUserInfo.getUserId(), myUserInfo.getAccessToken(), userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(UserLoadedCallback.of(this), WeiboErrorCallback.of(this)));
    // Runs as soon as the request is subscribed, without waiting for its response.
    UserInfoCache.getInstance().cacheUser(userId, null);
  }

  void onUserLoaded(ResponseInfo responseInfo) {
    // Stored first because checkFriend and checkBlacklist both read targetInfo's id.
    targetInfo = ((UserInfo) responseInfo.getObject());
    bindUserInfo(targetInfo);
    // The two checks are separate requests, so their responses can arrive in either order; each
    // one updates only its own flag.
    checkFriend();
    checkBlacklist();
    Logger.d(getClass(), responseInfo.getObject().toString());
  }

  void onUserLoadError(Throwable error) {
    Logger.d(getClass(), error.getMessage());
  }

  @Override
  public void startChat() {
    // targetInfo is still null before loadUser succeeds; in that case a toast is shown instead of
    // opening the chat.
    if (targetInfo != null) {
      ChatLauncher.startChat(activity, targetInfo.getUserId());
    } else {
      view.showToast(activity.getResources().getString(R.string.server_callback_err));
    }
  }

  @Override
  public void startAudioCall() {
    if (targetInfo != null) {
      // Loading stays visible for the whole three-step chain. Every way the chain ends (success, a
      // non-200 code or an error) calls hideLoading.
      view.showLoading();
      // The AVChatType value is passed through both callbacks so showCallCost can choose between
      // the voice and video price.
      loadSelfInfo(targetInfo.getUserId(), AVChatType.AUDIO.getValue());
    } else {
      view.showToast(activity.getResources().getString(R.string.server_callback_err));
    }
  }

  @Override
  public void startVideoCall() {
    if (targetInfo != null) {
      view.showLoading();
      loadSelfInfo(targetInfo.getUserId(), AVChatType.VIDEO.getValue());
    } else {
      view.showToast(activity.getResources().getString(R.string.server_callback_err));
    }
  }

  @Override
  public void confirmToggleAttention(String userId) {
    // Removing attention asks for confirmation first; adding it goes ahead at once.
    if (isAttention) {
      // Only the positive button gets a handler, built from this presenter and userId, so
      // cancelling leaves the state unchanged.
      new MaterialDialog.Builder(activity).title(R.string.notification).positiveText(R.string.dialog_attention_message)
          .negativeText(R.string.dialog_cancel)
          .negativeColorRes(R.color.colorAccentRed)
          .onPositive(AttentionDialogClickListener.of(this, userId))
          .show();
    } else {
      toggleAttention(userId);
    }
  }

  /**
   * The dialog and the chosen action are ignored; confirming only runs the toggle.
   */
  void onToggleConfirmed(String userId, MaterialDialog dialog, DialogAction which) {
    toggleAttention(userId);
  }

  @Override
  public void onPause() {
  }

  @Override
  public void joinBlacklist() {
    if (targetInfo == null) {
      view.showToast(activity.getResources().getString(R.string.server_callback_err));
      return;
    }
    UserSettingsApi userSettingsApi = RetrofitClient.getInstance().createService(UserSettingsApi.class);
    // Join and remove send the same request and differ only in the last argument: 1 here and 0 in
    // removeBlacklist.
    addSubscription(userSettingsApi.updateBlacklist(UserPrefs.getUserInfo(ChatApplication.getApplication())
        .getUserId(), UserPrefs.getUserInfo(ChatApplication.getApplication())
        .getAccessToken(), targetInfo.getUserId(), 1, 1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(BlacklistJoinedCallback.of(this), BlacklistJoinErrorCallback.of(this)));
  }

  void onBlacklistJoined(ResponseInfo responseInfo) {
    view.showToast(activity.getResources().getString(R.string.success_blacklist));
    AnalyticsTracker.track(activity, "join_blacklist_count");
    // The flag is toggled rather than set, so it stays correct only if it matched the server
    // before the request, as onBlacklistLoaded set it.
    isBlacklisted = !isBlacklisted;
  }

  void onBlacklistJoinError(Throwable error) {
    Logger.d(this.getClass(), error.getMessage());
  }

  @Override
  public void removeBlacklist() {
    if (targetInfo == null) {
      view.showToast(activity.getResources().getString(R.string.server_callback_err));
      return;
    }
    UserSettingsApi userSettingsApi = RetrofitClient.getInstance().createService(UserSettingsApi.class);
    addSubscription(userSettingsApi.updateBlacklist(UserPrefs.getUserInfo(ChatApplication.getApplication())
        .getUserId(), UserPrefs.getUserInfo(ChatApplication.getApplication())
        .getAccessToken(), targetInfo.getUserId(), 1, 0)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(BlacklistRemovedCallback.of(this), BlacklistRemoveErrorCallback.of(this)));
  }

  void onBlacklistRemoved(ResponseInfo responseInfo) {
    view.showToast(activity.getResources().getString(R.string.success_blacklist_remove));
    isBlacklisted = !isBlacklisted;
  }

  void onBlacklistRemoveError(Throwable error) {
    Logger.d(getClass(), error.getMessage());
  }

  @Override
  public void openWeibo() {
    Intent intent = new Intent(activity, WebViewActivity.class);
    Bundle bundle = new Bundle();
    // Reads targetInfo without checking for null, so it expects loadUser to have succeeded first.
    weiboUrl = "http://m.weibo.cn/u/" + targetInfo.getWeiboVerifyType();
    Logger.d(getClass(), weiboUrl);
    // The address goes into a nested Bundle under the key url, while the title is a top-level
    // extra.
    bundle.putString("url", weiboUrl);
    intent.putExtra("bundle", bundle);
    intent.putExtra("web_title", "\u5fae\u535a\u4e3b\u9875");
    BaseActivity.launch(activity, intent);
  }

  @Override
  public boolean isBlacklisted() {
    return isBlacklisted;
  }

  @Override
  public void openAvatar(View view) {
    Intent intent = new Intent(activity, DragPhotoActivity.class);
    int[] location = new int[2];
    // getLocationOnScreen fills location with the view's x then y in screen pixels; these are
    // passed as left and top, along with the view's size.
    view.getLocationOnScreen(location);
    intent.putExtra("path", targetInfo.getIconUrl());
    intent.putExtra("left", location[0]);
    intent.putExtra("top", location[1]);
    intent.putExtra("height", view.getHeight());
    intent.putExtra("width", view.getWidth());
    activity.startActivity(intent);
    // Passing zero for both animation resources turns off the default activity transition.
    activity.overridePendingTransition(0, 0);
  }

  @Override
  public String getTargetUserId() {
    return targetInfo.getUserId();
  }

  private void checkFriend() {
    // The target's id goes first and the viewer's id second; onFriendChecked reads the response
    // object as a boolean.
    addSubscription(userService.getFee(targetInfo.getUserId(), UserPrefs.getUserInfo(activity)
        .getUserId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(FriendCheckedCallback.of(this), FriendCheckErrorCallback.of(this)));
  }

  void onFriendChecked(ResponseInfo responseInfo) {
    // isAttention is copied from targetInfo here rather than in onUserLoaded, so the buttons are
    // first drawn once both flags are known.
    isFriend = ((boolean) responseInfo.getObject());
    isAttention = targetInfo.isAttention();
    refreshButtons();
  }

  /**
   * On failure, both flags keep their values and the buttons are not refreshed.
   */
  void onFriendCheckError(Throwable error) {
    Logger.d(getClass(), error.getMessage());
  }

  private void checkBlacklist() {
    // The viewer's id comes from AccountCache and the token from UserPrefs. Errors go only to
    // BlacklistErrorLogger, leaving isBlacklisted as it was.
    addSubscription(userService.isBlack(AccountCache.getUserId(), UserPrefs.getUserInfo(activity)
        .getAccessToken(), targetInfo.getUserId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(BlacklistLoadedCallback.of(this), BlacklistErrorLogger.getInstance()));
  }

  void onBlacklistLoaded(ResponseInfo responseInfo) {
    isBlacklisted = ((boolean) responseInfo.getObject());
  }

  private void loadSelfInfo(String receiverId, int callType) {
    // Cleared first so that a step that fails or is still pending leaves no viewer info from an
    // earlier attempt.
    selfInfo = null;
    // Step one of the call-cost chain; receiverId and callType are carried in the callback to the
    // later steps.
    addSubscription(userService.getUser(receiverId, UserPrefs.getUserInfo(activity)
        .getAccessToken(), AccountCache.getUserId())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(MyInfoLoadedCallback.of(this, receiverId, callType), SelfInfoErrorCallback.of(this)));
  }

  void onSelfInfoLoaded(String receiverId, int callType, ResponseInfo info) {
    // Step two of the call-cost chain: code "200" stores the viewer's info and fetches the target;
    // any other code ends the chain and hides loading.
    if (TextUtils.equals(info.getCode(), "200")) {
      selfInfo = (UserInfo) info.getObject();
      loadTargetInfo(receiverId, callType);
    } else {
      view.hideLoading();
    }
  }

  void onSelfInfoError(Throwable error) {
    Logger.d(MessageSendPresenter.class, "getMyUserInfo:{}", error);
    view.hideLoading();
  }

  private void loadTargetInfo(String receiverId, int callType) {
    addSubscription(userService.getUser(AccountCache.getUserId(), UserPrefs.getUserInfo(activity)
        .getAccessToken(), receiverId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TargetInfoLoadedCallback.of(this, receiverId, callType), TargetInfoErrorCallback.of(this)));
  }

  void onTargetInfoLoaded(String receiverId, int callType,
      ResponseInfo targetInfoInfo) {
    // Step three: code "200" replaces targetInfo with the fresh copy, whose prices showCallCost
    // reads; any other code only hides loading.
    if (TextUtils.equals(targetInfoInfo.getCode(), "200")) {
      targetInfo = (UserInfo) targetInfoInfo.getObject();
      showCallCost(receiverId, callType);
    } else {
      view.hideLoading();
    }
  }

  void onTargetInfoError(Throwable error) {
    Logger.d(MessageSendPresenter.class, "getReceiverUserInfo:{}", error);
    view.hideLoading();
  }

  /**
   * Divides the viewer's balance by the target's price for the chosen call type and shows the
   * result as whole minutes. For example, a balance of 100 with a voice price of 3 gives (int)(100
   * / 3) = 33. A price of 0 cannot be divided by, so the view is told there is no limit, with -1
   * instead.
   */
  private void showCallCost(String receiverId, int callType) {

    // 判断一下基本条件
    if (selfInfo != null && targetInfo != null) {

      // Any callType other than the audio value uses the video price.
      if (callType == AVChatType.AUDIO.getValue()) {
        if (targetInfo.getVoiceNum() != 0) {
          int aboutMinutes = (int) (selfInfo.getAccountBalanceNum() / targetInfo.getVoiceNum());
          view.showCallMinutes(aboutMinutes, callType);
        } else {
          view.showNoCallLimit(-1, callType);
        }
      } else {
        if (targetInfo.getVideoNum() != 0) {
          int aboutMinutes = (int) (selfInfo.getAccountBalanceNum() / targetInfo.getVideoNum());
          view.showCallMinutes(aboutMinutes, callType);
        } else {
          view.showNoCallLimit(-1, callType);
        }
      }
    }

    // Runs in every case, including when either info is null and nothing is shown.
    view.hideLoading();
  }

  /**
   * Fills the profile fields on the view. An empty job, notice or address falls back to a default
   * resource string.
   */
  private void bindUserInfo(UserInfo userInfo) {
    view.showNickName(userInfo.getNickName());
    friendText = String.format(activity.getResources().getString(R.string.profile_price_letter),
        String.valueOf(userInfo.getLetterNum()));
    voiceText = String.format(activity.getResources().getString(R.string.profile_price_voice),
        String.valueOf(userInfo.getVoiceNum()));
    videoText = String.format(activity.getResources().getString(R.string.profile_price_video),
        String.valueOf(userInfo.getVideoNum()));

    if (TextUtils.isEmpty(userInfo.getJob())) {
      view.showJob(activity.getResources().getString(R.string.user_details_job_default));
    } else {
      view.showJob(userInfo.getJob());
    }
    if (TextUtils.isEmpty(userInfo.getNoticeWord())) {
      view.showNotice(activity.getResources().getString(R.string.user_details_notice_default));
    } else {
      view.showNotice(userInfo.getNoticeWord());
    }
    if (TextUtils.isEmpty(userInfo.getGpsAddress())) {
      // The address fallback reuses the job default string.
      view.showAddress(activity.getResources().getString(R.string.user_details_job_default));
    } else {
      view.showAddress(userInfo.getGpsAddress());
    }

    // The displayed id is the default prefix text followed by getShowId, not getUserId.
    view.showUserId(activity.getResources().getString(R.string.user_id_default) + userInfo.getShowId());
    view.showLetterPrice(friendText);
    view.showVoicePrice(voiceText);
    view.showVideoPrice(videoText);
    view.showSex(userInfo.getSex());
    view.showVerifyState(userInfo.getVerifyState());
    view.showAvatar(userInfo.getIconUrl());
  }

  /**
   * Chooses the attention text from the two flags. The two non-friend branches also rebind the
   * whole profile from targetInfo.
   */
  private void refreshButtons() {
    if (isAttention && isFriend) {
      view.showAttentionState(activity.getResources().getString(R.string.user_attention_friend));
    } else if (isAttention) {
      view.showAttentionState(activity.getResources().getString(R.string.user_attention_done));
      bindUserInfo(targetInfo);
    } else {
      view.showAttentionState(activity.getResources().getString(R.string.user_attention_default));
      bindUserInfo(targetInfo);
    }
  }

  private void toggleAttention(String userId) {
    // Flipped before the request is sent, so the button changes at once; onAttentionError flips it
    // back.
    isAttention = !isAttention;
    refreshButtons();

    // The request sends "1" when isAttention is now true and "2" when it is now false.
    addSubscription(userService.followUser(UserPrefs.getUserInfo(activity)
        .getUserId(), UserPrefs.getUserInfo(activity)
        .getAccessToken(), userId, ((isAttention) ? "1" : "2"))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(AttentionChangedCallback.of(this), AttentionErrorCallback.of(this)));
  }

  void onAttentionChanged(ResponseInfo responseInfo) {
    // isAttention already holds the new state, so true here means the request set attention.
    if (isAttention) {
      AnalyticsTracker.track(activity, "attention_count");
    } else {
      AnalyticsTracker.track(activity, "cancle_attention_count");
    }
  }

  void onAttentionError(Throwable error) {
    // The server did not change, so the flag and the button go back.
    isAttention = !isAttention;
    refreshButtons();
    view.showToast(activity.getResources().getString(R.string.server_callback_err));
    Logger.d(getClass(), error.getMessage());
  }
}
