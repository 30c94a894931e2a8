/*
 * The presenter takes each price as a double; the view's only callback is a toast message.
 */
package unnamed;

/**
 * 设置页：语音、视频、私信价格
 */
public interface SettingContract {

    interface SettingView extends BaseView {
        void showToast(String msg);
    }

    interface SettingPresenter {
        void setVoicePrice(double num);

        void setVideoPrice(double num);

        void setLetterPrice(double num);
    }
}
