package unnamed;

/**
 * Another user's page: FriendActivity is the view, UserProfilePresenter the presenter. The
 * presenter names each field after the profile data it shows.
 */
public interface UserProfileContract {

    interface View extends BaseView {
        void showMessage(String msg);

        void setNickname(String nickname);

        void setGender(String gender);

        void setNoticeword(String noticeword);

        void setLocation(String location);

        void setJob(String job);

        void setAvatar(String avatarUrl);

        void setUserId(String userId);

        void setFollowText(String followText);

        void setChatPrice(CharSequence chatPrice);

        void setVoicePrice(CharSequence voicePrice);

        void setVideoPrice(CharSequence videoPrice);

        void setApproveState(String approveState);

        void startAVChat(int minutes, int callType);

        void showPriceConfirmDialog(int minutes, int callType);

        default void showToast(String msg) {
            showMessage(msg);
        }

        default void showNickName(String nickName) {
            setNickname(nickName);
        }

        default void showJob(String job) {
            setJob(job);
        }

        default void showNotice(String notice) {
            setNoticeword(notice);
        }

        default void showAddress(String address) {
            setLocation(address);
        }

        default void showUserId(String userId) {
            setUserId(userId);
        }

        default void showLetterPrice(String price) {
            setChatPrice(price);
        }

        default void showVoicePrice(String price) {
            setVoicePrice(price);
        }

        default void showVideoPrice(String price) {
            setVideoPrice(price);
        }

        default void showSex(String sex) {
            setGender(sex);
        }

        default void showVerifyState(String verifyState) {
            setApproveState(verifyState);
        }

        default void showAvatar(String iconUrl) {
            setAvatar(iconUrl);
        }

        default void showAttentionState(String text) {
            setFollowText(text);
        }

        /** Minutes the viewer's balance pays for at the target's price; the user confirms the call. */
        default void showCallMinutes(int minutes, int callType) {
            showPriceConfirmDialog(minutes, callType);
        }

        /** The target's price is 0: the call is free and starts without a limit (-1). */
        default void showNoCallLimit(int minutes, int callType) {
            startAVChat(minutes, callType);
        }
    }

    interface Presenter {
        /** Loads the profile of the user with this id. */
        void loadUser(String userId);

        void openAvatar(android.view.View view);

        void openWeibo();

        void confirmToggleAttention(String userId);

        void startChat();

        void startAudioCall();

        void startVideoCall();

        void joinBlacklist();

        void removeBlacklist();

        boolean isBlacklisted();

        String getTargetUserId();

        void onPause();
    }
}
