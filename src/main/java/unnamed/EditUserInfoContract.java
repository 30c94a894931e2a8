package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * 完善用户信息的契约. The activity calls init/submit/uploadHead and RegisterPresenter implements
 * them as handleIntent/onSubmit/onAvatarPicked; it calls setName/setAvatar on the view, which the
 * activity names setNickname/setHeadIcon.
 */
public interface EditUserInfoContract {

    interface View extends BaseView {
        void showMessage(String msg);

        void setNickname(String nickname);

        void setGender(String gender);

        void setHeadIcon(Uri headIcon);

        String getNickname();

        String getGender();

        String getInviteCode();

        default void showToast(String msg) {
            showMessage(msg);
        }

        default void setName(String name) {
            setNickname(name);
        }

        default void setAvatar(Uri avatar) {
            setHeadIcon(avatar);
        }
    }

    interface Presenter {
        void handleIntent(Intent intent);

        void onAvatarPicked(String imagePath);

        void onSubmit();

        default void init(Intent intent) {
            handleIntent(intent);
        }

        default void submit() {
            onSubmit();
        }

        default void uploadHead(String imagePath) {
            onAvatarPicked(imagePath);
        }
    }
}
