/*
 * Declares the phone login view and presenter under two names each. View extends PhoneLoginView
 * and PhoneLoginPresenterView extends Presenter. Code written against the broader names therefore
 * works with implementations of the narrower ones.
 */
package unnamed;

/**
 * 手机号登录的契约. The activity uses View/Presenter, the presenter PhoneLoginView/
 * PhoneLoginPresenterView: each pair is one type.
 */
public interface PhoneLoginContract {

    interface PhoneLoginView extends BaseView {
        void showMessage(String msg);

        void showPhoneError(String error);

        void setVerifyCodeEnabled(boolean isEnabled);

        void setVerifyCodeText(String text);
    }

    interface View extends PhoneLoginView {
        void showAuthcodeError(String error);

        void showSendText(String msg);

        void setSendEnabled(boolean isEnabled);

        /**
         * These defaults route the verify-code calls to setSendEnabled and showSendText, so an
         * implementor of View supplies only its own send-button methods.
         */
        @Override
        default void setVerifyCodeEnabled(boolean isEnabled) {
            setSendEnabled(isEnabled);
        }

        @Override
        default void setVerifyCodeText(String text) {
            showSendText(text);
        }
    }

    interface Presenter {
        void requestVerifyCode(String phone);

        void login(String phone, String verifyCode);
    }

    /**
     * Adds no methods, so it accepts exactly what Presenter declares.
     */
    interface PhoneLoginPresenterView extends Presenter {
    }
}
