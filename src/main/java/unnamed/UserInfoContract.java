package unnamed;

/**
 * The Mine tab's summary of the signed-in user: MineFragment is the view, UserInfoPresenter the
 * presenter. The presenter names each field after the UserInfo getter it comes from.
 */
public interface UserInfoContract {

    interface View extends BaseView {
        void showMessage(String msg);

        void setNickname(String name);

        void setUserId(String accountId);

        void setApproveState(String approveStatus);

        void setMoney(String money);

        void setNoticeWord(String noticeWord);

        void setHeadImage(String headUrl);

        default void setNickName(String nickName) {
            setNickname(nickName);
        }

        default void setShowId(String showId) {
            setUserId(showId);
        }

        default void setVerifyState(String verifyState) {
            setApproveState(verifyState);
        }

        default void setAccountBalance(String balance) {
            setMoney(balance);
        }

        default void setIconUrl(String iconUrl) {
            setHeadImage(iconUrl);
        }
    }

    interface Presenter {
        void refresh();

        void loadUserInfo();
    }
}
