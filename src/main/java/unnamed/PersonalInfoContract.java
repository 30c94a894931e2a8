package unnamed;

/**
 * 个人资料编辑（EditInformationActivity 与 PersonalInfoPresenter）
 */
public interface PersonalInfoContract {

    interface View extends BaseView {
        void showMessage(String message);

        void showToast(String message);

        void setNickName(String nickName);

        void setSex(String sex);

        void setNoticeWord(String noticeWord);

        void setGpsAddress(String gpsAddress);

        void setJob(String job);

        void loadAvatar(String url);
    }

    interface Presenter {
        void editInfo(String informationType);

        void uploadHead(String imagePath);

        void previewHead(android.view.View view);
    }
}
