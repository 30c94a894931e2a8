/*
 * Declares the profile editing view and presenter. Each default method only forwards an alternate
 * name to one abstract method, so an implementor writes just the show and action methods and
 * callers may use either name.
 */
package unnamed;

/**
 * Editing my own profile: EditInformationActivity is the view, PersonalInfoPresenter the presenter.
 */
public interface PersonalInfoContract {

    interface View extends BaseView {
        void showMessage(String msg);

        void showNickname(String nickname);

        void showSex(String sex);

        void showNoticeword(String noticeword);

        void showLocation(String location);

        void showJob(String job);

        void showHead(String headUrl);

        /**
         * The default methods below mean that overriding showMessage, showNickname and the other
         * show methods changes what every alias does.
         */
        default void showToast(String msg) {
            showMessage(msg);
        }

        default void setNickName(String nickName) {
            showNickname(nickName);
        }

        default void loadAvatar(String iconUrl) {
            showHead(iconUrl);
        }

        default void setGpsAddress(String gpsAddress) {
            showLocation(gpsAddress);
        }

        default void setJob(String job) {
            showJob(job);
        }

        default void setNoticeWord(String noticeWord) {
            showNoticeword(noticeWord);
        }

        default void setSex(String sex) {
            showSex(sex);
        }
    }

    interface Presenter {
        void onInformationClick(String informationType);

        void uploadHeadPic(String path);

        void onAvatarClick(android.view.View view);

        void detachView();

        /**
         * editInfo, uploadHead and previewHead reach the presenter only through
         * onInformationClick, uploadHeadPic and onAvatarClick.
         */
        default void editInfo(String informationType) {
            onInformationClick(informationType);
        }

        default void uploadHead(String path) {
            uploadHeadPic(path);
        }

        default void previewHead(android.view.View view) {
            onAvatarClick(view);
        }
    }
}
